// Stand-in for the AdMob SDK (no ad service here): the error of a load with no fill.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike AdMob's LoadAdError.
 */
public class LoadAdError {
}
