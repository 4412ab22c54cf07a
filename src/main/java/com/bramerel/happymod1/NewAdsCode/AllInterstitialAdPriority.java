/*
 * Coordinates two interstitial ad pipelines held entirely in static state. LoadInterstitialAd
 * starts a main chain that tries AdMob first and falls back to Audience Network when AdMob fails
 * to load; it also loads a separate StartApp ad for back-press use. ShowInterstitialAd later shows
 * whichever main source is ready, else a StartApp ad or a custom in-app design. Most close paths
 * end in the same step: unless the stored tag is "Fail", call LoadInterstitialAd to start the next
 * cycle, then call the single stored listener. The navigation helpers read adsPrefs, which
 * LoadInterstitialAd sets, so it has to run first.
 */
package com.bramerel.happymod1.NewAdsCode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.ShowInterstitialAds;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.setOnBackPressListener;
import com.bramerel.happymod1.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AllInterstitialAdPriority {

    private static Context mContext;
    /**
     * Only the value "Fail" is ever tested, and it suppresses both the reload and the listener
     * call in every close handler; the public methods of this class pass "false", so their close
     * paths reload and notify.
     */
    private static String FinishTag = "";
    private static StartAppAd AMstartAppAd, startAppAdBackPressed;
    private static InterstitialAd AMInterstitial;
    private static com.facebook.ads.InterstitialAd ANInterstitialAd;
    /**
     * True once a back-press StartApp load has been started and not yet used by
     * ShowStartAppWithAlternate; while it is true, LoadInterstitialAd does not start another
     * back-press load.
     */
    private static boolean BackPressedLoadedFlag;
    /**
     * True while the back-press StartApp request is in flight; either load outcome clears it, and
     * BackPressWithAlternate skips the ad while it is set.
     */
    private static boolean BackPressedRequestFlag;
    /**
     * True from the start of a main load cycle until a show attempt uses it up; while true,
     * LoadInterstitialAd starts no new AdMob load, and while false ShowInterstitialAd closes
     * without an ad.
     */
    public static boolean FBCreateLoadedFlag;
    /**
     * True while the main chain is still requesting; an AdMob load, an Audience Network load or
     * error, a StartApp result, the custom design's non-SP no-record case and the new design's
     * page load each clear it, but an AdMob failure does not, since it hands over to Audience
     * Network.
     */
    public static boolean FBCreateRequestFlag;
    /**
     * Created by init before a delayed show and dismissed inside that delayed runnable.
     */
    static ProgressDialog pd;
    /**
     * One slot for the whole class: each show call overwrites it, so a close event notifies
     * whichever listener was stored last.
     */
    private static onInterstitialAdsClose adsListener;
    static AdsPrefs adsPrefs;

    /**
     * Runs the SDK setup on every call and casts context to Activity, so a non-Activity context
     * throws ClassCastException. A pipeline reloads only after a show attempt has cleared its
     * loaded flag, so repeat calls skip both loads. FinishTag is overwritten only when at least
     * one pipeline starts.
     */
    public static void LoadInterstitialAd(Context context, String FinisTag) {
        mContext = context;
        adsPrefs = new AdsPrefs(mContext);
        MobileAds.initialize(mContext, adsPrefs.getAM_AppID());
        FacebookSdk.setApplicationId(adsPrefs.getBG_App_ID());
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(((Activity) context).getApplication());
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
        if (!FBCreateLoadedFlag) {
            FinishTag = FinisTag;
            FBCreateLoadedFlag = true;
            FBCreateRequestFlag = true;
            loadAdMobInterstitialAd();
        }
        if (!BackPressedLoadedFlag) {
            FinishTag = FinisTag;
            BackPressedLoadedFlag = true;
            BackPressedRequestFlag = true;
            StartAppLoadBackPressedAds();
        }
    }

    /**
     * Reached only from AdMob's failure callback; either outcome ends the request, and after an
     * error a later show finds neither network ready and moves on to StartApp or the custom
     * design.
     */
    private static void loadFBInterstitialAd() {
        adsPrefs = new AdsPrefs(mContext);
        ANInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, adsPrefs.getBG_Intertitial_KEY());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A "Fail" tag suppresses both the reload and the close callback. Otherwise the
                // next ad is requested before the caller is told the ad closed. adsListener is
                // whatever the last show call stored.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener.onAdsClose();
                }
            }
        };
        ANInterstitialAd.loadAd(
                ANInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Primary loader: a load failure chains to loadFBInterstitialAd, a load success ends the
     * request, and a close runs the shared reload-then-notify step. Every request carries the test
     * device id.
     */
    private static void loadAdMobInterstitialAd() {
        try {
            adsPrefs = new AdsPrefs(mContext);
            AMInterstitial = new InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(adsPrefs.getAM_INTERTITIAL());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AllAdsKeyPlace.TestDeviceID)
                .build();
        try {
            AMInterstitial.loadAd(adRequest);
            AMInterstitial.setAdListener(new AdListener() {

                public void onAdFailedToLoad(LoadAdError errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    loadFBInterstitialAd();
                }

                public void onAdClosed() {
                    super.onAdClosed();
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener.onAdsClose();
                    }
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    FBCreateRequestFlag = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last-resort display using the custom design with code "01". If it has nothing to show, the
     * SP setting starts a StartApp load for a later show; otherwise the request flag is cleared so
     * the navigation gate stops waiting. Its close runs the reload-then-notify step.
     */
    private static void OurThemeAd(Context context) {
        setOnBackPressListener.OnNoRecordFoundListener onNoRecord = new setOnBackPressListener.OnNoRecordFoundListener() {
            @Override
            public void onNoRecordFound() {
                if (adsPrefs.getStarupAdsShow().equalsIgnoreCase("SP")) {
                    AMStartAppLoadAds();
                } else {
                    FBCreateRequestFlag = false;
                }
            }

            @Override
            public void onAdsClose() {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(context, FinishTag);
                    adsListener.onAdsClose();
                }
            }
        };
        new ShowInterstitialAds((Activity) context, onNoRecord, "01").InterstitialAds();
    }

    /**
     * Used when no load cycle is pending: nothing is shown, and the reload-then-notify step starts
     * a new cycle because FBCreateLoadedFlag is false.
     */
    private static void CloseWithoutAd(Context context) {
        if (!FinishTag.equals("Fail")) {
            LoadInterstitialAd(context, FinishTag);
            adsListener.onAdsClose();
        }
    }

    /**
     * Builds a full-screen NewInterstitialAds dialog without showing it; its page-loaded callback
     * clears FBCreateRequestFlag.
     */
    private static void NewInterstitialAds(Context context) {
        Log.e("NewCustom", "Init -> " + 1);
        NewInterstitialAds interstitialAds = new NewInterstitialAds(context, R.style.interstitial_full_screen_theme);
        interstitialAds.setCanceledOnTouchOutside(false);
        interstitialAds.setAnimationEnable(true);
        interstitialAds.setOnAdsListener(new onInterstitialAdsNew.OnAdsListener() {
            @Override
            public void onPageLoaded() {
                Log.e("NewCustom", "AdsLoaded");
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdsError() {
                Log.e("NewCustom", "AdsError");
            }
        });
    }

    /**
     * Shows the same dialog type; both the close listener and a Back key release run the
     * reload-then-notify step, and returning false from onKey leaves the key event unconsumed.
     */
    private static void NewInterstitialAdsShow(Context context) {
        NewInterstitialAds interstitialAds = new NewInterstitialAds(context, R.style.interstitial_full_screen_theme);
        interstitialAds.setCanceledOnTouchOutside(false);
        interstitialAds.setAnimationEnable(true);
        interstitialAds.setOnCloseListener(new onInterstitialAdsNew.OnCloseListener() {
            @Override
            public void onAdsClose() {
                Log.e("NewCustom", "AdsClose");
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(context, FinishTag);
                    adsListener.onAdsClose();
                }
            }
        });
        interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking ACTION_UP makes one Back press act once, not on both the down and the
                // up event.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    dialog.dismiss();
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(context, FinishTag);
                        adsListener.onAdsClose();
                    }

                }
                return false;
            }
        });
        interstitialAds.show();
    }

    /**
     * Loads into AMstartAppAd, which the SP branch of ShowInterstitialAd shows later; success and
     * failure both clear FBCreateRequestFlag, and the show side checks isReady.
     */
    private static void AMStartAppLoadAds() {
        AMstartAppAd = new StartAppAd(mContext);
        AMstartAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
            }
        });
    }

    /**
     * A hidden ad and one that failed to display end the same way, so the caller's listener runs
     * whether or not the user saw anything.
     */
    private static void AMStartAppShowAds() {
        AMstartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener.onAdsClose();
                }
            }
        });
    }

    /**
     * Takes the first ready source in this order: AdMob, Audience Network, then StartApp if the SP
     * setting is on and its ad is ready, else the custom design. Each branch records the tag and
     * clears FBCreateLoadedFlag, so the reload on close starts a fresh cycle. The FinishTag
     * parameter shadows the static field, which is why the tag is stored through the FinishTag
     * method.
     */
    public void ShowInterstitialAd(Context context, final String FinishTag, onInterstitialAdsClose adsListener) {
        mContext = context;
        AllInterstitialAdPriority.adsListener = adsListener;
        // Counted on every call, whether or not an ad is shown; ChangeActivityWithAds and
        // ShowAdsOnCreate use this counter to decide when to call here.
        AllAdsKeyPlace.AdsCounter++;
        if (FBCreateLoadedFlag) {
            try {
                if (AMInterstitial.isLoaded()) {
                    init(mContext);
                    // The progress dialog stays up for 1500 ms before the ad shows, and
                    // FBCreateLoadedFlag is cleared only when this runnable runs. new Handler()
                    // binds to the calling thread's Looper, so this must be called from a Looper
                    // thread such as the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                FinishTag(FinishTag);
                                AMInterstitial.show();
                                FBCreateLoadedFlag = false;
                                pd.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, 1500);

                } else if (ANInterstitialAd.isAdLoaded()) {
                    init(mContext);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                FinishTag(FinishTag);
                                ANInterstitialAd.show();
                                FBCreateLoadedFlag = false;
                                pd.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, 1500);

                } else {
                    if (adsPrefs.getStarupAdsShow().equalsIgnoreCase("SP")) {
                        if (AMstartAppAd != null && AMstartAppAd.isReady()) {
                            this.FinishTag(FinishTag);
                            AMStartAppShowAds();
                            FBCreateLoadedFlag = false;
                        } else {
                            FBCreateLoadedFlag = false;
                            this.FinishTag(FinishTag);
                            OurThemeAd(mContext);
                        }
                    } else {
                        FBCreateLoadedFlag = false;
                        this.FinishTag(FinishTag);
                        OurThemeAd(mContext);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.FinishTag(FinishTag);
            CloseWithoutAd(mContext);
        }

    }

    /**
     * Instance setter for the static tag; static callers use FinisTag for the same purpose.
     */
    private void FinishTag(String FinishTag) {
        AllInterstitialAdPriority.FinishTag = FinishTag;
    }

    /**
     * Non-cancelable, so neither touch nor Back can dismiss it during the 1500 ms wait; only the
     * delayed runnable dismisses it.
     */
    private static void init(Context context) {
        pd = new ProgressDialog(context);
        pd.setMessage("Loading Ads....");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
    }

    public void ChangeActivityWithAds(Activity SourceActivity, Class DestinationClass, String FinisTag) {
        // Shows an ad only when the counter is a multiple of AlterNetCounter. For example, with
        // "3", counter values 3 and 6 take the ad path and 4 and 5 navigate directly. adsPrefs
        // must already be set by LoadInterstitialAd. A non-numeric value throws
        // NumberFormatException, and "0" throws ArithmeticException. AdsCounter advances inside
        // ShowInterstitialAd on the ad path and here on the direct path.
        if (AllAdsKeyPlace.AdsCounter % Integer.parseInt(adsPrefs.getAlterNetCounter()) == 0) {
            ShowInterstitialAd(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    // The new activity starts only from the close callback, so navigation waits
                    // until the ad path reports closing.
                    SourceActivity.startActivity(new Intent(SourceActivity, DestinationClass));
                    // Only the exact spellings "true", "True" and "TRUE" finish the source; "tRue"
                    // or "yes" leave it open.
                    if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                        SourceActivity.finish();
                    }
                }
            });
        } else {
            AllAdsKeyPlace.AdsCounter++;
            SourceActivity.startActivity(new Intent(SourceActivity, DestinationClass));
            if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                SourceActivity.finish();
            }
        }
    }

    /**
     * No counter here: while FBCreateRequestFlag shows a load still in flight the ad is skipped,
     * otherwise one is attempted. The source is only finished, never replaced, and only for the
     * three true spellings.
     */
    public void ChangeActivityWithAds(Activity SourceActivity, String FinisTag) {
        if (!FBCreateRequestFlag) {
            ShowInterstitialAd(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                        SourceActivity.finish();
                    }
                }
            });
        } else {
            if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                SourceActivity.finish();
            }
        }
    }

    public void ShowAdsOnCreate(Context context) {
        // Same counter rule as ChangeActivityWithAds: with AlterNetCounter "2", counter 4 attempts
        // an ad, while counter 5 only moves to 6. The empty callback means nothing follows the
        // close.
        if (AllAdsKeyPlace.AdsCounter % Integer.parseInt(adsPrefs.getAlterNetCounter()) == 0) {
            ShowInterstitialAd(context, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {

                }
            });
        } else {
            AllAdsKeyPlace.AdsCounter++;
        }
    }

    /*Show Start App Alternate Ads*/
    private static void ShowStartAppWithAlternate(final Context context, final String FinishTag, onInterstitialAdsClose adsListener) {
        mContext = context;
        AllInterstitialAdPriority.adsListener = adsListener;
        // Back-press path: once a load has been started, the flag is cleared either way; a ready
        // ad is shown and its close runs reload-then-notify. A not-ready ad, or no started load,
        // calls the listener at once without reloading here.
        if (BackPressedLoadedFlag) {
            try {
                if (startAppAdBackPressed.isReady()) {
                    FinisTag(FinishTag);
                    BackPressedLoadedFlag = false;
                    StartAppBackPressedShowAds();
                } else {
                    FinisTag(FinishTag);
                    BackPressedLoadedFlag = false;
                    // Clearing BackPressedLoadedFlag lets the next LoadInterstitialAd call start a
                    // fresh back-press load.
                    adsListener.onAdsClose();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            FinisTag(FinishTag);
            adsListener.onAdsClose();
        }

    }

    /**
     * Static twin of the FinishTag instance method, needed because ShowStartAppWithAlternate is
     * static.
     */
    private static void FinisTag(String FinisTag) {
        FinishTag = FinisTag;
    }

    /**
     * No counter: an ad is attempted on every Back press once the back-press request has finished.
     * The activity finishes after that ad closes, or at once while the request is still pending.
     */
    public static void BackPressWithAlternate(final Activity SourceActivity) {
        if (!BackPressedRequestFlag) {
            ShowStartAppWithAlternate(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    SourceActivity.finish();
                }
            });
        } else {
            SourceActivity.finish();
        }
    }

    /**
     * Either outcome clears BackPressedRequestFlag; readiness is checked separately with isReady
     * when showing.
     */
    private static void StartAppLoadBackPressedAds() {
        startAppAdBackPressed = new StartAppAd(mContext);
        startAppAdBackPressed.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                BackPressedRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                BackPressedRequestFlag = false;
            }
        });
    }

    /**
     * On hidden or not displayed, LoadInterstitialAd starts a new back-press load, because the
     * loaded flag was cleared before showing, and also restarts the main chain if its flag is
     * clear.
     */
    private static void StartAppBackPressedShowAds() {
        startAppAdBackPressed.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener.onAdsClose();
                }
            }
        });
    }

}
