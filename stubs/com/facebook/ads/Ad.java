// Stand-in for Facebook Audience Network (no ad service here).
package com.facebook.ads;

/**
 * Declares none of the SDK's Ad methods, such as destroy().
 */
public interface Ad {
}
