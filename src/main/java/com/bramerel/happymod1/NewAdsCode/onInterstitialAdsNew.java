/*
 * Groups the two optional listeners NewInterstitialAds reports page events and its Close tap to.
 */
package com.bramerel.happymod1.NewAdsCode;

public interface onInterstitialAdsNew {
    interface OnAdsListener {
        void onPageLoaded();

        void onAdsError();
    }

    interface OnCloseListener {
        void onAdsClose();
    }
}
