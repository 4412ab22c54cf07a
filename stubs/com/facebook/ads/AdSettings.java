// Stand-in for Facebook Audience Network (no ad service here).
package com.facebook.ads;

public class AdSettings {
    /**
     * The hash is ignored, while the SDK records it to serve test ads to that device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
