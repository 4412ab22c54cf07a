/*
 * Static entry point the screens call to load interstitials, to show one before moving to another
 * screen and to start the StartApp SDK. It also holds fields that last as long as the process: an
 * ad counter, the guide's page list and its current position.
 */
package com.bramerel.happymod1.NewAdsCode;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

/**
 * The one place the screens reach the ad manager through, with the shared ad state.
 */
public class AllAdsKeyPlace {

    public static String TestDeviceFB = "";
    public static String TestDeviceID = "";
    public static int AdsCounter = 0;
    // The guide's current page, kept while TvOnline3 is left and reopened.
    public static int pos = 0;
    public static ArrayList<String> guids = new ArrayList<>();

    /**
     * Fills the guide's seven pages once, so pos runs from 0 to 6.
     */
    public static void ContentManger() {
        // The isEmpty check makes later calls add nothing, so the list keeps exactly seven
        // entries, "Page 1" to "Page 7".
        if (guids.isEmpty()) {
            for (int i = 1; i <= 7; i++) {
                guids.add("Page " + i);
            }
        }
    }

    public static void LoadInterstitialAds(Context context) {
        AllInterstitialAdPriority.LoadInterstitialAd(context, "false");
    }

    public static void ShowInterstitialAds(Activity activity, Class destination, String finishTag) {
        new AllInterstitialAdPriority().ChangeActivityWithAds(activity, destination, finishTag);
    }

    public static void StartAppSDKInit(Activity activity) {
        // Reads SP_AppID from AdsPrefs, so the id is empty until the download service has saved
        // one.
        StartAppSDK.init(activity, new AdsPrefs(activity).getSP_AppID());
    }
}
