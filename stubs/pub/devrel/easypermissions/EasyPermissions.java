// Stands in for the permission check of EasyPermissions (an AAR).
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;

public final class EasyPermissions {

    private EasyPermissions() {
    }

    /**
     * True when every named permission is granted to the app.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Unlike EasyPermissions, this does not return true early below Android M.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
