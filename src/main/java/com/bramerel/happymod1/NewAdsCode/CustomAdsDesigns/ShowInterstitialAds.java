/*
 * Builds and shows the in-house interstitial: a dialog with the full-screen theme whose content is
 * the native card from NativeAdsDesign. InterstitialAds must run on the UI thread with a live
 * activity. Each path that closes the ad calls onAdsClose once.
 */
package com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.bramerel.happymod1.R;

/**
 * The in-house interstitial: a full-screen dialog holding the native card of the given design.
 * Close and back dismiss it and report onAdsClose. With no in-house app it shows nothing and reports
 * onNoRecordFound, then onAdsClose.
 */
public class ShowInterstitialAds {

    Activity activity;
    setOnBackPressListener.OnNoRecordFoundListener listener;
    String design;

    public ShowInterstitialAds(Activity activity, setOnBackPressListener.OnNoRecordFoundListener listener, String design) {
        this.activity = activity;
        this.listener = listener;
        this.design = design;
    }

    public void InterstitialAds() {
        // The card needs at least one in-house app. With none, the listener gets onNoRecordFound
        // and then onAdsClose, so a caller that waits for the close still moves on.
        if (CommonArray.allDataBens.size() == 0) {
            listener.onNoRecordFound();
            listener.onAdsClose();
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.interstitial_full_screen_theme);
        View view = new NativeAdsDesign().NativeAdsDesigns(activity);
        view.findViewById(R.id.txtClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the cancel listener below, so a Close tap reports
                // onAdsClose only here.
                dialog.dismiss();
                listener.onAdsClose();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Back cancels the dialog, which reaches this listener instead of the Close
                // handler.
                listener.onAdsClose();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
