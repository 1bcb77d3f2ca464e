// Stands in for the permission check of a small permissions helper library (h.a.a_2 in the code).
package h.a;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a_2 {

    private a_2() {
    }

    /**
     * True when every named permission is granted to the app.
     */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
