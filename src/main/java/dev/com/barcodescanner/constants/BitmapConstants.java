/*
 * Holds two app-wide mutable Bitmap fields, each null until something assigns it.
 */
package dev.com.barcodescanner.constants;

import android.graphics.Bitmap;

public class BitmapConstants {
    public static Bitmap placeholderBitmap;
    public static Bitmap errorBitmap;
}
