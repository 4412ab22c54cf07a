// Stand-in for Facebook Audience Network (no ad service here): the error of a load with no fill.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
