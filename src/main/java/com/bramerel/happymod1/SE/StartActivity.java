/*
 * Start screen. onCreate adds the in-house banner card to LL_Banner. Both the Start button and the
 * back key go through AllAdsKeyPlace's interstitial gate, which may show an ad before opening the
 * next screen.
 */
package com.bramerel.happymod1.SE;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.happymod1.NewAdsCode.AllAdsKeyPlace;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.NativeAdsDesign;
import com.bramerel.happymod1.NewAdsCode.ExitActivity;
import com.bramerel.happymod1.R;
import com.bramerel.happymod1.newDesign.TvOnline3;

/**
 * Start screen: Start opens the guide, the in-house banner sits below and back opens the exit screen.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        LinearLayout LL_Banner = findViewById(R.id.LL_Banner);
        LL_Banner.addView(new NativeAdsDesign().NativeBannerAdsDesign(this));

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether an ad shows first depends on AlterNetCounter and on ad fill, as AdsTest
                // traces.
                AllAdsKeyPlace.ShowInterstitialAds(StartActivity.this, TvOnline3.class, "false");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The "true" tag makes this screen finish once the exit screen starts, as AdsTest shows
        // for that tag.
        AllAdsKeyPlace.ShowInterstitialAds(this, ExitActivity.class, "true");
    }
}
