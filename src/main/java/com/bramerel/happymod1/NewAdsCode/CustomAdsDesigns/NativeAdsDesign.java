/*
 * Builds two self-promotion ad views from app entries held in CommonArray: a full native card and
 * a smaller banner. Each method uses its own list when that list has entries and otherwise falls
 * back to CommonArray.allDataBens. It shuffles the chosen list in place and fills the layout from
 * the first entry. Tapping either view shuffles CommonArray.AllNewAdsURL and opens the first URL
 * in a Custom Tab aimed at Chrome. The arrayList field ends up pointing at whichever list the last
 * call used.
 */
package com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.Beans.AllAppDataBeans;
import com.bramerel.happymod1.R;

import java.util.ArrayList;
import java.util.Collections;

public class NativeAdsDesign {

    /**
     * After either method runs, this references a CommonArray list directly, not a copy.
     */
    ArrayList<AllAppDataBeans> arrayList;

    public View NativeAdsDesigns(Context activity) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.ads_our_native_ad_layout_01, null, false);

        arrayList = new ArrayList<>();
        // The dedicated native list wins when it has entries; otherwise the general list is used,
        // so the card can still be filled when the native list is empty.
        if (CommonArray.nativeAllDataBeans.size() != 0) {
            arrayList = CommonArray.nativeAllDataBeans;
        } else {
            arrayList = CommonArray.allDataBens;
        }
        // This reorders the shared CommonArray list itself, so every other reader of that list
        // sees the new order, and get(0) below picks a random entry.
        Collections.shuffle(arrayList);


        RelativeLayout LL_MainAddArea = view.findViewById(R.id.LL_MainAddArea1);
        ImageView fl_adplaceholder = view.findViewById(R.id.fl_adplaceholder1);
        ImageView imageview = view.findViewById(R.id.imageview);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        TextView txtClose = view.findViewById(R.id.txtClose);
        TextView AddAppName = view.findViewById(R.id.AddAppName);
        TextView txtSpon = view.findViewById(R.id.txtSpon);

        // If the chosen list is empty, get(0) throws IndexOutOfBoundsException, which is caught
        // below; the view is still returned, but with no text, images or click handler.
        try {
            AddAppName.setText(arrayList.get(0).getApp_Name());
            txtMessage.setText(arrayList.get(0).getApp_Desc());
            // The promo image fills the large placeholder, while the logo below shows the launcher
            // icon until its own load finishes.
            Glide.with(activity).asBitmap().load(arrayList.get(0).getApp_Promo()).into(fl_adplaceholder);
            Glide.with(activity).asBitmap().load(arrayList.get(0).getApp_Logo()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(imageview);

            LL_MainAddArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Open a random ad URL in a Chrome custom tab
                    Collections.shuffle(CommonArray.AllNewAdsURL);
                    // After the shuffle, index 0 is a random URL, and the shared URL list keeps
                    // its new order.
                    String url = CommonArray.AllNewAdsURL.get(0);
                    CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
                    customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
                    // Restricts the intent to Chrome's package, so the tab opens there rather than
                    // in whatever browser is the default.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(activity, Uri.parse(url));

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Uses the same selection, shuffle and click behavior as NativeAdsDesigns, but with the banner
     * list and a layout that shows only the logo, name and description.
     */
    public View NativeBannerAdsDesign(Context activity) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.ads_our_native_banner_ad_layout_01, null, false);

        arrayList = new ArrayList<>();
        // Falls back to the general list when the banner list has no entries.
        if (CommonArray.nativeBannerAllDataBeans.size() != 0) {
            arrayList = CommonArray.nativeBannerAllDataBeans;
        } else {
            arrayList = CommonArray.allDataBens;
        }
        // This also reorders the shared list in place; an empty list makes the get(0) calls below
        // throw into the catch, leaving the view unfilled.
        Collections.shuffle(arrayList);


        RelativeLayout LL_MainAddArea = view.findViewById(R.id.LL_MainAddArea1);
        ImageView imageview = view.findViewById(R.id.imageview);
        TextView txtMessage = view.findViewById(R.id.txtMessage);
        TextView txtClose = view.findViewById(R.id.txtClose);
        TextView AddAppName = view.findViewById(R.id.AddAppName);
        TextView txtSpon = view.findViewById(R.id.txtSpon);

        try {
            AddAppName.setText(arrayList.get(0).getApp_Name());
            txtMessage.setText(arrayList.get(0).getApp_Desc());
            Glide.with(activity).asBitmap().load(arrayList.get(0).getApp_Logo()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(imageview);

            LL_MainAddArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Open a random ad URL in a Chrome custom tab
                    Collections.shuffle(CommonArray.AllNewAdsURL);
                    // A new random URL is picked on every tap, not once per view.
                    String url = CommonArray.AllNewAdsURL.get(0);
                    CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
                    customTabsIntentBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(activity, Uri.parse(url));

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

}
