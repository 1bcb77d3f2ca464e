// Stand-in for the Google Mobile Ads InterstitialAd: a full-screen ad that never loads here, since
// no ad server can be reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports no fill on the main thread after this call returns.
     */
    public void loadAd(AdRequest request) {
        // No check for a missing unit ID, unlike the SDK, which throws IllegalStateException then.
        Log.i(TAG, "No ad server is reachable; no fill for " + adUnitId);
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing: the ad is never loaded.
     */
    public void show() {
        Log.w(TAG, "show() called before the interstitial loaded");
    }
}
