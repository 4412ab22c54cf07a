// Stand-in for the StartApp SDK (no ad service here). A load answers later on the main looper: no
// fill unless a test sets fill; a shown ad logs it (tag AdStandIn) and reports that it was displayed and hidden, one that is not
// ready that it was not displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd implements Ad {
    public static boolean fill;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public boolean loadAd(AdEventListener listener) {
        handler.post(() -> {
            ready = fill;
            if (ready) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        handler.post(() -> {
            if (shown) {
                Log.i("AdStandIn", "StartApp ad shown");
                listener.adDisplayed(this);
                // adHidden follows adDisplayed at once, where the SDK waits for the user to close
                // the ad.
                listener.adHidden(this);
            } else {
                listener.adNotDisplayed(this);
            }
        });
        return shown;
    }
}
