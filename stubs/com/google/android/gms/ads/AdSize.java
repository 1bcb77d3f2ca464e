// Stand-in for the Google Mobile Ads AdSize: the size a banner asks for.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    /**
     * Height in dp of a standard banner.
     */
    private static final int BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A banner as wide as the given width in dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is always 50 here, where the SDK works it out from the width and the screen.
        return new AdSize(width, BANNER_HEIGHT);
    }
}
