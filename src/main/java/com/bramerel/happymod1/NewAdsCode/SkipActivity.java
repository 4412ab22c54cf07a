/*
 * Shows Skip02DesignView's promo view inside LL_Skip. Its Skip callback sends the user through the
 * interstitial gate to StartActivity.
 */
package com.bramerel.happymod1.NewAdsCode;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.Skip02DesignView;
import com.bramerel.happymod1.R;
import com.bramerel.happymod1.SE.StartActivity;

/**
 * The promo grid of every in-house app, with a Skip that goes on to StartActivity.
 */
public class SkipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        LinearLayout LL_Skip = findViewById(R.id.LL_Skip);
        LL_Skip.addView(new Skip02DesignView().setOnSkipClickListener(new Skip02DesignView.OnSkipListener() {
            @Override
            public void onClick() {
                // Passes the "true" finish tag, the same tag StartActivity's back press uses.
                // AdsTest shows that this tag finishes the calling screen.
                AllAdsKeyPlace.ShowInterstitialAds(SkipActivity.this, StartActivity.class, "true");
            }
        }).SkipDesignInit(this));
    }
}
