// Stands in for a_2 of the vision barcode reader sample library: a code found on screen.
package com.google.android.gms.samples.vision.barcodereader;

import com.google.android.gms.vision.barcode.Barcode;

public class a_2 {

    private final Barcode barcode;

    public a_2(Barcode barcode) {
        this.barcode = barcode;
    }

    /** The code this entry shows. */
    public Barcode b() {
        return barcode;
    }
}
