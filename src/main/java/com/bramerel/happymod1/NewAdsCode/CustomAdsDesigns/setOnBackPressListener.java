/*
 * Declares a callback reporting an ad closing or no record found.
 */
package com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns;

public interface setOnBackPressListener {
    public interface OnNoRecordFoundListener {
        void onAdsClose();

        void onNoRecordFound();
    }
}
