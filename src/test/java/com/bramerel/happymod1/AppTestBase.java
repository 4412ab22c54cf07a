package com.bramerel.happymod1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramerel.happymod1.NewAdsCode.AdsPrefs;
import com.bramerel.happymod1.NewAdsCode.AllAdsKeyPlace;
import com.bramerel.happymod1.NewAdsCode.AllInterstitialAdPriority;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.Beans.AllAppDataBeans;
import com.bramerel.happymod1.NewAdsCode.CustomAdsDesigns.CommonArray;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The app keeps its ad state in statics: each test starts from a fresh app's state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AdsPrefs prefs;

    @Before
    public void freshApp() throws Exception {
        // setBoolean with a null target works only on static fields, so a non-static boolean field
        // here would make this throw.
        for (Field field : AllInterstitialAdPriority.class.getDeclaredFields()) {
            if (field.getType() == boolean.class) {
                field.setAccessible(true);
                field.setBoolean(null, false);
            }
        }
        AllAdsKeyPlace.AdsCounter = 0;
        AllAdsKeyPlace.pos = 0;
        CommonArray.allDataBens.clear();
        CommonArray.nativeAllDataBeans.clear();
        CommonArray.nativeBannerAllDataBeans.clear();
        CommonArray.AllNewAdsURL.clear();
        com.google.android.gms.ads.InterstitialAd.fill = false;
        com.facebook.ads.InterstitialAd.fill = false;
        com.startapp.android.publish.adsCommon.StartAppAd.fill = false;
        prefs = new AdsPrefs(RuntimeEnvironment.getApplication());
    }

    protected static void addApp(String name) {
        // Every app gets the id "1" and the package com.example plus its name, so addApp("Notes")
        // gives com.example.Notes, which the grid test's store link expects.
        CommonArray.allDataBens.add(new AllAppDataBeans("1", "com.example." + name, "", name, "", name + " text", "", "", "", ""));
        CommonArray.AllNewAdsURL.add("https://ads.example/" + name);
    }

    /** Loads the interstitials as the splash does, and lets the networks answer. */
    protected static void loadAds(Activity activity) {
        AllAdsKeyPlace.LoadInterstitialAds(activity);
        idle(0);
    }

    protected static void idle(int millis) {
        // Zero runs only tasks already due; a task delayed 3000 ms runs after idle(2900) plus
        // idle(100), not before.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T setup(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static void assertStarted(Class<?> type) {
        // Consumes one intent per call; with none left, nextStarted gives null and this throws
        // NullPointerException.
        assertEquals(type.getName(), nextStarted().getComponent().getClassName());
    }

    protected static String text(Object parent, int id) {
        View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
