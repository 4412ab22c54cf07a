/*
 * Holds one app entry as ten strings, all set together by the constructor and each readable and
 * replaceable through its own getter and setter. Nothing is checked or converted, so any string,
 * including null, is stored as given.
 */
package com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.Beans;

public class AllAppDataBeans {

    /**
     * The fields have package access, so classes in this package can read or write them directly
     * without the accessors.
     */
    String App_Id;
    String App_PackageName;
    String App_Logo;
    String App_Name;
    String App_Promo;
    String App_Desc;

    /**
     * Downloads, Free and Ratings are kept as text, so callers must parse them if they need
     * numbers or a yes/no value.
     */
    String Downloads;
    String Free;
    String Ratings;
    String VideoURL;


    /**
     * All ten parameters are strings matched by position, so passing two of them in swapped order
     * still compiles and silently stores each in the other's field.
     */
    public AllAppDataBeans(String app_Id, String app_PackageName, String app_Logo, String app_Name, String app_Promo, String app_Desc, String downloads, String free, String ratings, String videoURL) {

        App_Id = app_Id;
        App_PackageName = app_PackageName;
        App_Logo = app_Logo;
        App_Name = app_Name;
        App_Promo = app_Promo;
        App_Desc = app_Desc;

        Downloads = downloads;
        Free = free;
        Ratings = ratings;
        VideoURL = videoURL;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getFree() {
        return Free;
    }

    public void setFree(String free) {
        Free = free;
    }

    public String getRatings() {
        return Ratings;
    }

    public void setRatings(String ratings) {
        Ratings = ratings;
    }

    public String getDownloads() {
        return Downloads;
    }

    public void setDownloads(String downloads) {
        Downloads = downloads;
    }

    public String getApp_Id() {
        return App_Id;
    }

    public void setApp_Id(String app_Id) {
        App_Id = app_Id;
    }

    public String getApp_PackageName() {
        return App_PackageName;
    }

    public void setApp_PackageName(String app_PackageName) {
        App_PackageName = app_PackageName;
    }

    public String getApp_Logo() {
        return App_Logo;
    }

    public void setApp_Logo(String app_Logo) {
        App_Logo = app_Logo;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public String getApp_Promo() {
        return App_Promo;
    }

    public void setApp_Promo(String app_Promo) {
        App_Promo = app_Promo;
    }

    public String getApp_Desc() {
        return App_Desc;
    }

    public void setApp_Desc(String app_Desc) {
        App_Desc = app_Desc;
    }

}
