/*
 * Declares a single-method callback, onAdsClose, reporting an ad closed.
 */
package com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns;

public interface InterstitialAdsListener {
    OnCloseListener mOnPositiveListener = null;
    public interface OnCloseListener {
        void onAdsClose();
    }
}
