/*
 * Started service that fetches one JSON settings document over HTTP on a worker thread and saves
 * its eight string settings to AdsPrefs. It then posts to the main thread to swap the four
 * CommonArray lists and stop itself. The four arrays are parsed before any setting is saved, so a
 * missing or malformed array throws into the catch and leaves every setting and list as it was.
 */
package com.bramerel.happymod1.NewAdsCode;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.Beans.AllAppDataBeans;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.CommonArray;
import com.bramerel.happymod1.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the settings document from the remote settings store (R.string.settings_url) off the
 * main thread, saves the ad settings into AdsPrefs and replaces the CommonArray lists, then stops.
 * On a failure it logs and leaves what was saved before.
 */
public class FirebaseDownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = getString(R.string.settings_url);
        // Network calls may not run on the main thread, where onStartCommand runs, so each start
        // gets its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } catch (Exception e) {
                    Log.e("FirebaseDownload", "settings not downloaded: " + e);
                    // On success, stopSelf is called instead by the posted main-thread task, after
                    // the lists are swapped.
                    stopSelf();
                }
            }
        }).start();
        // If the process is killed, the service is not restarted until something starts it again.
        return START_NOT_STICKY;
    }

    private void download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in milliseconds. A connection not made within 10 seconds, or a read stalled
        // that long, throws and ends in the catch.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream. Each pass copies only the n bytes actually
            // read, which can be fewer than 8192.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        } finally {
            // Runs even when reading throws, so the connection is released on every path.
            connection.disconnect();
        }
        // The whole body must be one UTF-8 JSON object holding the keys read below.
        JSONObject doc = new JSONObject(body.toString("UTF-8"));
        final ArrayList<AllAppDataBeans> apps = apps(doc.getJSONArray("apps"));
        final ArrayList<AllAppDataBeans> nativeApps = apps(doc.getJSONArray("native"));
        final ArrayList<AllAppDataBeans> bannerApps = apps(doc.getJSONArray("nativeBanner"));
        final ArrayList<String> urls = new ArrayList<>();
        JSONArray urlArray = doc.getJSONArray("urls");
        for (int i = 0; i < urlArray.length(); i++) {
            urls.add(urlArray.getString(i));
        }

        AdsPrefs adsPrefs = new AdsPrefs(this);
        adsPrefs.setAM_AppID(doc.getString("AM_AppID"));
        adsPrefs.setAM_INTERTITIAL(doc.getString("AM_INTERTITIAL"));
        adsPrefs.setBG_App_ID(doc.getString("BG_App_ID"));
        adsPrefs.setBG_Intertitial_KEY(doc.getString("BG_Intertitial_KEY"));
        adsPrefs.setSP_AppID(doc.getString("SP_AppID"));
        adsPrefs.setStarupAdsShow(doc.getString("StarupAdsShow"));
        adsPrefs.setAlterNetCounter(doc.getString("AlterNetCounter"));
        adsPrefs.setDesignChange(doc.getString("DesignChange"));

        // The ad views read CommonArray's lists on the main thread, so the lists are swapped there
        // and not on this worker.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                replace(CommonArray.allDataBens, apps);
                replace(CommonArray.nativeAllDataBeans, nativeApps);
                replace(CommonArray.nativeBannerAllDataBeans, bannerApps);
                replace(CommonArray.AllNewAdsURL, urls);
                stopSelf();
            }
        });
    }

    private static ArrayList<AllAppDataBeans> apps(JSONArray array) throws Exception {
        ArrayList<AllAppDataBeans> apps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // Every entry needs all ten string keys. One missing key throws and aborts the whole
            // download.
            apps.add(new AllAppDataBeans(o.getString("App_Id"), o.getString("App_PackageName"), o.getString("App_Logo"),
                    o.getString("App_Name"), o.getString("App_Promo"), o.getString("App_Desc"), o.getString("Downloads"),
                    o.getString("Free"), o.getString("Ratings"), o.getString("VideoURL")));
        }
        return apps;
    }

    /**
     * Refills the existing list instead of assigning a new one, so any reference already held to a
     * CommonArray list sees the new contents.
     */
    private static <T> void replace(ArrayList<T> list, ArrayList<T> items) {
        list.clear();
        list.addAll(items);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns no binder.
        return null;
    }
}
