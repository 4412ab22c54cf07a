/*
 * Robolectric tests of the interstitial flow. Each builds StartActivity through the base class and
 * drives AllAdsKeyPlace, AllInterstitialAdPriority or an in-house ad view. It then checks which
 * dialog shows, which activity starts next and whether the calling screen finishes. Network ad
 * fill is switched with static fill flags on the ad classes, and which network's ad showed is read
 * back from the log.
 */
package com.bramerel.happymod1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bramerel.happymod1.NewAdsCode.AllAdsKeyPlace;
import com.bramerel.happymod1.NewAdsCode.AllInterstitialAdPriority;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.NativeAdsDesign;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.ShowInterstitialAds;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.setOnBackPressListener;
import com.bramerel.happymod1.NewAdsCode.ExitActivity;
import com.bramerel.happymod1.SE.StartActivity;
import com.bramerel.happymod1.newDesign.TvOnline3;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsTest extends AppTestBase {

    private static String lastAdShown() {
        // Returns the newest message logged under that tag, or null when nothing was logged, so a
        // test can tell which network's ad showed last.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdStandIn");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void withNoFillTheInHouseAdShowsAndItsCloseStartsTheTarget() {
        addApp("Puzzle");
        StartActivity screen = setup(StartActivity.class);
        loadAds(screen);
        AllAdsKeyPlace.ShowInterstitialAds(screen, TvOnline3.class, "true");
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Puzzle", text(ad, R.id.AddAppName));
        // Nothing has started while the ad is up; the target opens only from the Close tap.
        assertNull(nextStarted());
        ad.findViewById(R.id.txtClose).performClick();
        assertFalse(ad.isShowing());
        assertStarted(TvOnline3.class);
        // With the "true" tag, the calling screen finishes as well.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alterNetCounterTwoSendsTheNavigationAfterAnAdStraightOnAndTheNextToAnAd() {
        // A counter of 2 makes the gate alternate: the first navigation shows an ad, the second
        // goes straight on, and the third shows one again.
        prefs.setAlterNetCounter("2");
        addApp("Puzzle");
        StartActivity screen = setup(StartActivity.class);
        loadAds(screen);
        AllAdsKeyPlace.ShowInterstitialAds(screen, TvOnline3.class, "false");
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.txtClose).performClick();
        assertStarted(TvOnline3.class);
        AllAdsKeyPlace.ShowInterstitialAds(screen, ExitActivity.class, "false");
        // The latest dialog is still the first ad, so this navigation showed none.
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertStarted(ExitActivity.class);
        AllAdsKeyPlace.ShowInterstitialAds(screen, TvOnline3.class, "false");
        assertTrue(ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());
        // The third navigation waits behind its new ad, so nothing has started yet.
        assertNull(nextStarted());
    }

    @Test
    public void networkAdsGoByPriorityAdMobFacebookStartAppThenInHouse() {
        com.google.android.gms.ads.InterstitialAd.fill = true;
        com.facebook.ads.InterstitialAd.fill = true;
        StartActivity screen = setup(StartActivity.class);
        loadAds(screen);
        // The first network's ad was requested while its flag was on, and it still shows after the
        // flag is turned off. With that ad used, the next navigation gets the second network's ad.
        com.google.android.gms.ads.InterstitialAd.fill = false;
        AllAdsKeyPlace.ShowInterstitialAds(screen, TvOnline3.class, "false");
        idle(1500);
        assertEquals("AdMob interstitial shown", lastAdShown());
        assertStarted(TvOnline3.class);

        com.facebook.ads.InterstitialAd.fill = false;
        AllAdsKeyPlace.ShowInterstitialAds(screen, ExitActivity.class, "false");
        idle(1500);
        assertEquals("Facebook interstitial shown", lastAdShown());
        assertStarted(ExitActivity.class);

        // With StarupAdsShow set to "SP" and both earlier flags off, the first navigation goes
        // straight on. The next navigation starts nothing until the looper runs; then the StartApp
        // ad shows and only afterwards does its target start.
        prefs.setStarupAdsShow("SP");
        StartAppAd.fill = true;
        AllAdsKeyPlace.ShowInterstitialAds(screen, TvOnline3.class, "false");
        assertStarted(TvOnline3.class);
        idle(0);
        AllAdsKeyPlace.ShowInterstitialAds(screen, ExitActivity.class, "false");
        assertNull(nextStarted());
        idle(0);
        assertEquals("StartApp ad shown", lastAdShown());
        assertStarted(ExitActivity.class);
    }

    @Test
    public void changeActivityWithAdsSkipsTheAdWhileTheRequestIsUnansweredAndShowAdsOnCreateOnlyShows() {
        addApp("Puzzle");
        StartActivity screen = setup(StartActivity.class);
        AllAdsKeyPlace.LoadInterstitialAds(screen);
        // Called before idle lets the load answer, so the gate skips the ad: the screen finishes
        // at once and no dialog exists.
        new AllInterstitialAdPriority().ChangeActivityWithAds(screen, "true");
        assertTrue(screen.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        idle(0);
        screen = setup(StartActivity.class);
        // After the load has answered, the in-house ad shows and the finish waits for Close.
        new AllInterstitialAdPriority().ChangeActivityWithAds(screen, "true");
        assertFalse(screen.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtClose).performClick();
        assertTrue(screen.isFinishing());

        // ShowAdsOnCreate only shows the ad; closing it starts no activity.
        new AllInterstitialAdPriority().ShowAdsOnCreate(screen);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.txtClose).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void backPressFinishesAtOnceWhileLoadingAndAfterTheReadyStartAppAd() {
        StartAppAd.fill = true;
        StartActivity screen = setup(StartActivity.class);
        AllAdsKeyPlace.LoadInterstitialAds(screen);
        // While the load is still unanswered, back finishes at once.
        AllInterstitialAdPriority.BackPressWithAlternate(screen);
        assertTrue(screen.isFinishing());

        idle(0);
        screen = setup(StartActivity.class);
        AllInterstitialAdPriority.BackPressWithAlternate(screen);
        // With the StartApp ad ready, back waits. The ad shows on the next idle, and only then
        // does the screen finish.
        assertFalse(screen.isFinishing());
        idle(0);
        assertEquals("StartApp ad shown", lastAdShown());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void inHouseInterstitialReportsNoRecordThenCloseWithoutAppsAndCloseOnBack() {
        List<String> calls = new ArrayList<>();
        setOnBackPressListener.OnNoRecordFoundListener listener = new setOnBackPressListener.OnNoRecordFoundListener() {
            @Override
            public void onAdsClose() {
                calls.add("close");
            }

            @Override
            public void onNoRecordFound() {
                calls.add("none");
            }
        };
        StartActivity screen = setup(StartActivity.class);
        // With no in-house apps, both callbacks come synchronously, "none" then "close", and no
        // dialog is built.
        new ShowInterstitialAds(screen, listener, "01").InterstitialAds();
        assertEquals(Arrays.asList("none", "close"), calls);
        assertNull(ShadowDialog.getLatestDialog());

        addApp("Puzzle");
        calls.clear();
        new ShowInterstitialAds(screen, listener, "01").InterstitialAds();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing() && calls.isEmpty());
        // Back cancels the dialog, and Dialog delivers the cancel through the main looper. The
        // test therefore idles before expecting the single "close".
        ad.onBackPressed();
        idle(0);
        assertFalse(ad.isShowing());
        assertEquals(Arrays.asList("close"), calls);
    }

    @Test
    public void nativeAndBannerCardsOpenAnAdUrlInACustomTab() {
        addApp("Puzzle");
        StartActivity screen = setup(StartActivity.class);
        View card = new NativeAdsDesign().NativeAdsDesigns(screen);
        assertEquals("Puzzle", text(card, R.id.AddAppName));
        // The same LL_MainAddArea1 click is checked on a standalone native card and on the banner
        // StartActivity added to LL_Banner. Each must start a view intent for the app's ad URL,
        // aimed at the com.android.chrome package.
        for (View area : new View[]{card, screen.findViewById(R.id.LL_Banner)}) {
            area.findViewById(R.id.LL_MainAddArea1).performClick();
            Intent tab = nextStarted();
            assertEquals("https://ads.example/Puzzle", tab.getDataString());
            assertEquals("com.android.chrome", tab.getPackage());
        }
    }
}
