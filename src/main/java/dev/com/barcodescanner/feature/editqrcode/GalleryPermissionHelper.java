package dev.com.barcodescanner.feature.editqrcode;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import pub.devrel.easypermissions.EasyPermissions;

final class GalleryPermissionHelper {

    private static final String[] galleryPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Opens the picker when EasyPermissions.hasPermissions returns true for both permissions. Otherwise it requests them
     * with request code 0.
     */
    static void requestGalleryAccess(EditQrcodeActivity activity) {
        if (EasyPermissions.hasPermissions(activity, galleryPermissions)) {
            activity.openGalleryPicker();
        } else {
            ActivityCompat.requestPermissions(activity, galleryPermissions, 0);
        }
    }
}
