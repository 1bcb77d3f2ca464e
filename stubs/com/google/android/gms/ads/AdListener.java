// Stand-in for the Google Mobile Ads AdListener: the ad callbacks, empty unless overridden.
package com.google.android.gms.ads;

/**
 * Has no onAdOpened or onAdClicked, which the SDK's AdListener has.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
