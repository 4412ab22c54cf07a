// Stand-in for the AdMob SDK (no ad service here). A load answers later on the main looper: no fill
// unless a test sets fill; a shown ad logs it (tag AdStandIn) and reports that it was opened and closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    public static boolean fill;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit id is ignored; AdMob loads ads for that unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            loaded = fill;
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("AdStandIn", "AdMob interstitial shown");
            listener.onAdOpened();
            // Closing comes on the next looper turn with no user action, unlike AdMob.
            handler.post(listener::onAdClosed);
        }
    }
}
