/*
 * Exit screen that shows a custom exit view when CommonArray has entries and otherwise closes the
 * task at once. Back opens a bottom sheet where yes closes the task and no goes back to
 * StartActivity through the interstitial helper.
 */
package com.bramerel.happymod1.NewAdsCode;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.CommonArray;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.ExitDesignView;
import com.bramerel.happymod1.R;
import com.bramerel.happymod1.SE.StartActivity;

public class ExitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);


        try {

            LinearLayout LL_NativeAds = findViewById(R.id.LL_NativeAds);
            // Runs before the empty check, so it is called even when the screen closes
            // immediately.
            AllAdsKeyPlace.LoadInterstitialAds(ExitActivity.this);

            // An empty list closes this activity and those below it in the task; any exception in
            // this block is only logged, leaving the bare layout shown.
            if (CommonArray.allDataBens.size()==0){
                finishAffinity();
            }else {
                LL_NativeAds.addView(new ExitDesignView().ExitDesignInit(ExitActivity.this));
            }

        } catch (Exception e) {
            Log.e("skip", "onCreate:error " + e.getMessage());
        }

    }
    @Override
    public void onBackPressed() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.bottom_dialog,null);
        TextView beforeNO =  view.findViewById(R.id.tv_beforeNO);
        TextView beforeYES =  view.findViewById(R.id.tv_beforeYES);

        beforeYES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        beforeNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the sheet open and passes "True" as the finish flag to the helper.
                AllAdsKeyPlace.ShowInterstitialAds(ExitActivity.this, StartActivity.class,"True");
            }
        });

        dialog.setContentView(view);
        // getParent is read after setContentView, once the view sits in the sheet container;
        // setPeekHeight takes pixels, so 1000 covers more or less of the screen depending on its
        // density.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View)view.getParent());
        behavior.setPeekHeight(1000 );
        dialog.show();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }
}
