// A plain stand-in for the Google Mobile Ads SDK's ad size (play-services-ads, which does not run here: see
// the README), that lets the project's code run and rebuilds nothing of the service behind it.
package com.google.android.gms.ads;

/**
 * Holds no width or height, unlike the SDK's, whose sizes are constants such as AdSize.BANNER.
 */
public class AdSize {
}
