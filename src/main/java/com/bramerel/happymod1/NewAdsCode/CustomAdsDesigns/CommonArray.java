/*
 * Process-wide lists of in-house app records and ad URLs, plus a helper that opens an app's store
 * listing. The lists start empty. The download service fills them by replacing their contents in
 * place on the main thread, and the ad views read the same list objects.
 */
package com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.Beans.AllAppDataBeans;

import java.util.ArrayList;

/**
 * The in-house apps and ad URLs that FirebaseDownloadService downloads, shared by every ad view.
 */
public class CommonArray {

    public static ArrayList<AllAppDataBeans> allDataBens = new ArrayList<>();
    public static ArrayList<AllAppDataBeans> nativeAllDataBeans = new ArrayList<>();
    public static ArrayList<AllAppDataBeans> nativeBannerAllDataBeans = new ArrayList<>();
    public static ArrayList<String> AllNewAdsURL = new ArrayList<>();

    /**
     * Opens the app's store page, or the same page on the web when no store app handles it.
     */
    public static void getApp(Context context, String packageName) {
        try {
            // The market: scheme is tried first so that an installed store app handles the link.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app takes the market: link; the same listing is then
            // opened as an https page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
