// Stand-in for the Google Mobile Ads AdRequest: a request that no ad server here can fill.
package com.google.android.gms.ads;

public final class AdRequest {

    /**
     * The error code for "the server had no ad to serve", the one every load here ends in.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Ignored: test devices only matter to an ad server, and none is reached here.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
