// Stands in for BarcodeGraphic of the vision barcode reader sample library: a code found on screen.
package com.google.android.gms.samples.vision.barcodereader;

import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeGraphic {

    private final Barcode barcode;

    public BarcodeGraphic(Barcode barcode) {
        this.barcode = barcode;
    }

    /** The code this entry shows. */
    public Barcode getBarcode() {
        return barcode;
    }
}
