/*
 * Callback run when an interstitial has been closed.
 */
package com.bramerel.happymod1.NewAdsCode;

public interface onInterstitialAdsClose {
    void onAdsClose();
}
