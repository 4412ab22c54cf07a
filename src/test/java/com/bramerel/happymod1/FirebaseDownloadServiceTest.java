/*
 * Runs FirebaseDownloadService against a local HTTP server and checks what it leaves behind. With
 * a settings document it saves the prefs, fills CommonArray's lists and makes the next splash
 * route to SkipActivity. With nothing listening it still stops itself and keeps the earlier
 * values.
 */
package com.bramerel.happymod1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.CommonArray;
import com.bramerel.happymod1.NewAdsCode.FirebaseDownloadService;
import com.bramerel.happymod1.NewAdsCode.SkipActivity;
import com.bramerel.happymod1.SE.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDownloadServiceTest extends AppTestBase {

    private static void download() throws Exception {
        FirebaseDownloadService service = Robolectric.buildService(FirebaseDownloadService.class).create().startCommand(0, 1).get();
        // Waits up to 100 passes of 50 ms, about 5 s, for stopSelf, running the main looper on
        // each pass so work posted to it can finish.
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void downloadSavesTheSettingsAndFillsTheListsAndTheNextStartRoutesByThem() throws Exception {
        // The relative path resolves against the working directory, so the test must run from the
        // project root.
        byte[] document = Files.readAllBytes(Paths.get("stubs/store/settings.json"));
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        store.createContext("/settings.json", exchange -> {
            exchange.sendResponseHeaders(200, document.length);
            exchange.getResponseBody().write(document);
            exchange.close();
        });
        store.start();
        try {
            download();
        } finally {
            // Stopping in finally frees port 8765 even when download fails, so later tests can
            // bind it again.
            store.stop(0);
        }
        assertEquals("0", prefs.getDesignChange());
        assertEquals("2", prefs.getAlterNetCounter());
        assertEquals("SP", prefs.getStarupAdsShow());
        assertEquals("000000000", prefs.getSP_AppID());
        assertEquals(3, CommonArray.allDataBens.size());
        assertEquals("com.example.notes", CommonArray.allDataBens.get(1).getApp_PackageName());
        assertEquals("Puzzle Time", CommonArray.nativeAllDataBeans.get(0).getApp_Name());
        assertEquals("Quick Notes", CommonArray.nativeBannerAllDataBeans.get(0).getApp_Name());
        assertEquals(2, CommonArray.AllNewAdsURL.size());

        // A new splash reads the saved design "0" and, after its 3000 ms delay, starts
        // SkipActivity.
        setup(SplashActivity.class);
        idle(3000);
        assertStarted(SkipActivity.class);
    }

    @Test
    public void anUnreachableStoreLeavesWhatWasSaved() throws Exception {
        prefs.setDesignChange("1");
        addApp("Puzzle");
        // Nothing listens on 8765 here, yet the service must still stop itself and keep the seeded
        // design and app.
        download();
        assertEquals("1", prefs.getDesignChange());
        assertEquals("1", prefs.getAlterNetCounter());
        assertEquals(1, CommonArray.allDataBens.size());
    }
}
