/*
 * Reads a file's EXIF orientation as a turn in degrees and applies such a turn to a bitmap through
 * a Matrix.
 */
package dev.com.barcodescanner.feature.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns a picture from the gallery upright, as its EXIF orientation says.
 */
public class ImageRotationHelper {

    /**
     * The EXIF rotation of the file in degrees: 0, 90, 180 or 270 (0 for mirrored or unknown
     * orientations).
     */
    public static int readOrientation(String path) throws IOException {
        // A missing orientation tag yields ORIENTATION_NORMAL and so 0; a file that cannot be read
        // throws IOException from the ExifInterface constructor.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * A copy turned clockwise by degrees; the same bitmap when there is nothing to turn.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // For 0 the caller gets the very same object back, so it must not recycle the input on the
        // belief that it holds a copy.
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the turned pixels; a 4000 by 3000 image turned 90 degrees comes back
        // 3000 by 4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
