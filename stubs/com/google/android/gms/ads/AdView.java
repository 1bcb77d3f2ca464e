// Stand-in for the Google Mobile Ads AdView: a banner slot. No ad server can be reached here, so
// every load fails with no fill and the slot stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private static final String TAG = "AdView";

    /**
     * Main-thread handler, not View.post: a banner made in code is not attached until it loads,
     * and an unattached view never runs its posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports no fill on the main thread after this call returns; the listener is read then, so
     * one set right after loadAd still hears it.
     */
    public void loadAd(AdRequest request) {
        // No check that the unit ID and size are set, unlike the SDK, which throws
        // IllegalStateException when either is missing.
        Log.i(TAG, "No ad server is reachable; no fill for " + adUnitId);
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Empty, where the SDK's banner pauses its ad work; with no ad ever loaded there is nothing to
     * pause here.
     */
    public void pause() {
    }

    public void resume() {
    }

    /**
     * Drops a failure report not yet delivered.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
