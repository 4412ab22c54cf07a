// Stand-in for Facebook Audience Network (no ad service here). A load answers later on the main
// looper: no fill unless a test sets fill; a shown ad logs it (tag AdStandIn) and reports that it was displayed and dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    public static boolean fill;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfigBuilder config) {
        listener = config.listener;
        handler.post(() -> {
            loaded = fill;
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.i("AdStandIn", "Facebook interstitial shown");
        listener.onInterstitialDisplayed(this);
        // Dismissal comes on the next looper turn with no user action and no onLoggingImpression
        // call, unlike the SDK.
        handler.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }

    public static class LoadConfigBuilder {
        InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfigBuilder build() {
            return this;
        }
    }
}
