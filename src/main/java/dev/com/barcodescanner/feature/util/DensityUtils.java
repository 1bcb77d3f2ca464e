/*
 * Converts dp lengths to pixels for the current screen.
 */
package dev.com.barcodescanner.feature.util;

import android.content.Context;

public class DensityUtils {
    /**
     * dp to whole pixels with the display density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // E.g. 10 dp at density 1.25 gives 12.5, which rounds to 13.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
