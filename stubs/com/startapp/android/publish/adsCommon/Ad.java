// Stand-in for the StartApp SDK (no ad service here).
package com.startapp.android.publish.adsCommon;

public interface Ad {
}
