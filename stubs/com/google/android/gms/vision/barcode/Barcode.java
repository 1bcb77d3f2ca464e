// Stands in for Barcode of the Mobile Vision API: one code read from a camera frame.
package com.google.android.gms.vision.barcode;

public class Barcode {

    /** The code's text, as decoded. */
    public final String d;

    public Barcode(String text) {
        d = text;
    }
}
