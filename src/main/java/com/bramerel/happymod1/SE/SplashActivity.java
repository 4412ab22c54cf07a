/*
 * Splash screen that starts FirebaseDownloadService, sets its title from the AdsPrefs design flag,
 * and calls AllAdsKeyPlace.ContentManger. After a delay it loads interstitial ads, initialises the
 * ad SDK, opens the next screen and finishes itself. The handler is a field so that onDestroy can
 * cancel the pending step.
 */
package com.bramerel.happymod1.SE;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.happymod1.NewAdsCode.AdsPrefs;
import com.bramerel.happymod1.NewAdsCode.AllAdsKeyPlace;
import com.bramerel.happymod1.NewAdsCode.FirebaseDownloadService;
import com.bramerel.happymod1.NewAdsCode.SkipActivity;
import com.bramerel.happymod1.R;
import com.bramerel.happymod1.newDesign.TvOnline3;

public class SplashActivity extends AppCompatActivity {

    TextView splashtext;
    /**
     * Created on the main thread, this handler posts the delayed step back onto that thread, where
     * starting an activity is allowed.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashtext = findViewById(R.id.splashtext);
        startService(new Intent(SplashActivity.this,FirebaseDownloadService.class));

        // The flag is read anew through a fresh AdsPrefs each time. "0" shows the app name, "1"
        // shows "Guide & Tips", and any other value keeps the text from the layout.
        if (new AdsPrefs(SplashActivity.this).getDesignChange().equalsIgnoreCase("0")) {
            splashtext.setText(getString(R.string.app_name));
        } else {
            if (new AdsPrefs(SplashActivity.this).getDesignChange().equalsIgnoreCase("1")) {
                splashtext.setText("Guide & Tips");
            }
        }


        AllAdsKeyPlace.ContentManger();

        // After 3000 ms, "0" opens SkipActivity and every other value, including an unknown one,
        // opens TvOnline3. Leaving the splash first (back) cancels it in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read again when the timer fires, so a value stored during the delay
                // picks the screen, not the one used for the title.
                if(new AdsPrefs(SplashActivity.this).getDesignChange().equalsIgnoreCase("0")){
                    CallHome0();
                }else{
                    CallHome1();
                }
            }
        }, 3000);
    }

    /**
     * Starts SkipActivity and finishes so that back from there does not return here. If any step
     * throws, the error is only printed and the splash stays on screen.
     */
    public void CallHome0(){
        try {
            Log.e("TAG","CALL-> 5");
            AllAdsKeyPlace.LoadInterstitialAds(this);
            AllAdsKeyPlace.StartAppSDKInit(this);
            startActivity(new Intent(SplashActivity.this, SkipActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as CallHome0, but opens TvOnline3 instead.
     */
    public void CallHome1(){
        try {
            Log.e("TAG","CALL-> 5");
            AllAdsKeyPlace.LoadInterstitialAds(this);
            AllAdsKeyPlace.StartAppSDKInit(this);
            startActivity(new Intent(SplashActivity.this, TvOnline3.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes this activity and every activity below it in the task, so back leaves the app
        // from here.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the delayed step cannot open a screen
        // after this one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
