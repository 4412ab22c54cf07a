/*
 * Keeps the ad settings as strings in one private SharedPreferences file named "AdsPrefs". Each
 * key has a getter and setter that go through the shared get and set helpers. Every getter reads
 * the file again, so a value the download service saves is seen on the next call without any
 * reload.
 */
package com.bramerel.happymod1.NewAdsCode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings saved by FirebaseDownloadService. Before the first download every value is empty
 * but AlterNetCounter, which must be a number for the navigation gate.
 */
public class AdsPrefs {

    private final SharedPreferences prefs;

    public AdsPrefs(Context context) {
        prefs = context.getSharedPreferences("AdsPrefs", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A missing key reads as an empty string, except AlterNetCounter, which falls back to "1".
        // Callers that parse the counter as a number therefore never see an empty value before the
        // first download.
        return prefs.getString(key, key.equals("AlterNetCounter") ? "1" : "");
    }

    private void set(String key, String value) {
        // apply writes to disk in the background and returns at once, but a getter called right
        // after it already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public String getAM_AppID() {
        return get("AM_AppID");
    }

    public void setAM_AppID(String value) {
        set("AM_AppID", value);
    }

    public String getAM_INTERTITIAL() {
        return get("AM_INTERTITIAL");
    }

    public void setAM_INTERTITIAL(String value) {
        set("AM_INTERTITIAL", value);
    }

    public String getBG_App_ID() {
        return get("BG_App_ID");
    }

    public void setBG_App_ID(String value) {
        set("BG_App_ID", value);
    }

    public String getBG_Intertitial_KEY() {
        return get("BG_Intertitial_KEY");
    }

    public void setBG_Intertitial_KEY(String value) {
        set("BG_Intertitial_KEY", value);
    }

    public String getSP_AppID() {
        return get("SP_AppID");
    }

    public void setSP_AppID(String value) {
        set("SP_AppID", value);
    }

    public String getStarupAdsShow() {
        return get("StarupAdsShow");
    }

    public void setStarupAdsShow(String value) {
        set("StarupAdsShow", value);
    }

    public String getAlterNetCounter() {
        return get("AlterNetCounter");
    }

    public void setAlterNetCounter(String value) {
        set("AlterNetCounter", value);
    }

    public String getDesignChange() {
        return get("DesignChange");
    }

    public void setDesignChange(String value) {
        set("DesignChange", value);
    }
}
