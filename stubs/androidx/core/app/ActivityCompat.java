// Stands in for androidx.core's ActivityCompat: the framework's own permission request.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {

    private ActivityCompat() {
    }

    /**
     * Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // ActivityCompat also handles older platforms and checks for null entries; this stub does
        // neither.
        activity.requestPermissions(permissions, requestCode);
    }
}
