/*
 * Drives the app's screens while every ad network answers with no fill: the splash's timed routing
 * by saved design, the skip grid and its store links, the start screen's banner and buttons, the
 * guide's page walk, and the exit screen's grid and yes-or-no sheet. Each test follows control by
 * popping started activities in order and checking which screens finish.
 */
package com.bramerel.happymod1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.happymod1.NewAdsCode.AllAdsKeyPlace;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.Beans.AllAppDataBeans;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.CommonArray;
import com.bramerel.happymod1.NewAdsCode.ExitActivity;
import com.bramerel.happymod1.NewAdsCode.FirebaseDownloadService;
import com.bramerel.happymod1.NewAdsCode.SkipActivity;
import com.bramerel.happymod1.SE.SplashActivity;
import com.bramerel.happymod1.SE.StartActivity;
import com.bramerel.happymod1.newDesign.TvOnline3;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends AppTestBase {

    @Test
    public void splashStartsTheDownloadAndRoutesByDesignChangeAfterThreeSecondsUnlessLeft() {
        prefs.setDesignChange("0");
        SplashActivity splash = setup(SplashActivity.class);
        assertEquals(splash.getString(R.string.app_name), text(splash.getWindow().getDecorView(), R.id.splashtext));
        // Setup alone starts FirebaseDownloadService, before any of the delay passes.
        assertEquals(FirebaseDownloadService.class.getName(),
                shadowOf(splash.getApplication()).getNextStartedService().getComponent().getClassName());
        // The route waits 3000 ms: nothing has started after 2900, and the next 100 ms fires it
        // for design "0".
        idle(2900);
        assertNull(nextStarted());
        idle(100);
        assertStarted(SkipActivity.class);
        assertTrue(splash.isFinishing());

        // Design "1" changes both the splash text and the target, which becomes TvOnline3.
        prefs.setDesignChange("1");
        splash = setup(SplashActivity.class);
        assertEquals("Guide & Tips", text(splash.getWindow().getDecorView(), R.id.splashtext));
        idle(3000);
        assertStarted(TvOnline3.class);

        // This splash is left with back and destroyed before 3000 ms, and afterwards no route
        // fires.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(3000);
        assertNull(nextStarted());
    }

    @Test
    public void skipGridOpensStorePagesAndSkipGoesOnToStart() {
        addApp("Puzzle");
        addApp("Notes");
        SkipActivity skip = setup(SkipActivity.class);
        loadAds(skip);
        RecyclerView grid = skip.findViewById(R.id.recyclerView_Trending);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 1 is the second app added, so its store link carries com.example.Notes, the
        // package addApp built from "Notes".
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("market://details?id=com.example.Notes", nextStarted().getDataString());

        skip.findViewById(R.id.txtSkip).performClick();
        // Skip first shows a dialog; only its close button moves on to StartActivity and finishes
        // the skip screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtClose).performClick();
        assertStarted(StartActivity.class);
        assertTrue(skip.isFinishing());
    }

    @Test
    public void startShowsTheBannerOpensTheGuideAndBackOpensExit() {
        // The fourth argument is the name the banner shows in AddAppName.
        CommonArray.nativeBannerAllDataBeans.add(new AllAppDataBeans("2", "com.example.notes", "", "Notes", "", "", "", "", "", ""));
        StartActivity start = setup(StartActivity.class);
        loadAds(start);
        assertEquals("Notes", text(start.findViewById(R.id.LL_Banner), R.id.AddAppName));
        start.findViewById(R.id.btnStart).performClick();
        assertStarted(TvOnline3.class);
        // Opening the guide keeps the start screen alive; only back finishes it, going to
        // ExitActivity.
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertStarted(ExitActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void guideNextWalksTheSevenPagesThenHidesAndExitClosesTheTask() {
        // ContentManger runs before the guide is built, and freshApp reset pos to 0, so each Next
        // click raises pos by one.
        AllAdsKeyPlace.ContentManger();
        TvOnline3 guide = setup(TvOnline3.class);
        View next = guide.findViewById(R.id.btnNext);
        for (int page = 1; page <= 6; page++) {
            next.performClick();
            assertEquals(page, AllAdsKeyPlace.pos);
        }
        assertEquals(View.VISIBLE, next.getVisibility());
        // A seventh click leaves pos at 6, the last of pages 0 to 6, and hides Next instead.
        next.performClick();
        assertEquals(6, AllAdsKeyPlace.pos);
        assertEquals(View.GONE, next.getVisibility());
        guide.findViewById(R.id.btnExit).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void exitShowsTheGridAndBackAsksYesOrNo() {
        // With no apps added, the exit screen finishes during setup.
        assertTrue(setup(ExitActivity.class).isFinishing());

        addApp("Puzzle");
        ExitActivity exit = setup(ExitActivity.class);
        idle(0);
        assertFalse(exit.isFinishing());
        assertEquals(1, ((RecyclerView) exit.findViewById(R.id.recyclerView_Trending)).getAdapter().getItemCount());
        exit.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // No leads to a second dialog whose close button goes to StartActivity.
        sheet.findViewById(R.id.tv_beforeNO).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtClose).performClick();
        assertStarted(StartActivity.class);
        assertTrue(exit.isFinishing());

        exit = setup(ExitActivity.class);
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_beforeYES).performClick();
        assertTrue(exit.isFinishing());
        assertNull(nextStarted());
    }
}
