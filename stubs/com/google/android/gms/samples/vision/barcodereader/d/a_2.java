// Stands in for d.a_2 of the vision barcode reader sample library: the codes scanned so far.
package com.google.android.gms.samples.vision.barcodereader.d;

import java.util.ArrayList;

public class a_2 {

    /**
     * Texts BarcodeCapture has scanned, each once, in the order first seen. The result screen
     * reads it and clears it for the next round.
     */
    public static final ArrayList<String> a = new ArrayList<>();
}
