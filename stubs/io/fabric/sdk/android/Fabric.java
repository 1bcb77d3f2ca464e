// Stand-in for Fabric, the start-up of the crash-reporting kits: it only logs the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class Fabric {

    private static final String TAG = "Fabric";

    private Fabric() {
    }

    /**
     * Starts the given kits; none can report anywhere here, so this only logs them.
     */
    public static void with(Context context, Object... kits) {
        // Returns nothing, unlike Fabric, whose with() returns the started instance.
        Log.i(TAG, "started " + Arrays.toString(kits) + "; nothing is sent");
    }
}
