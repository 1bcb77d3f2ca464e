// Stands in for BarcodeRetriever of the vision barcode reader sample library: the callbacks through
// which BarcodeCapture reports to its host. Each runs on the main thread.
package xyz.belvi.mobilevisionbarcodescanner;

import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

public interface BarcodeRetriever {

    /** One code was found in a frame. */
    void onRetrieved(Barcode barcode);

    /** Several codes were found in one frame: the first, and the others. */
    void onRetrievedMultiple(Barcode barcode, List<BarcodeGraphic> others);

    /** The user refused the camera. */
    void onPermissionRequestDenied();

    /** Scanning could not run; the text says why. */
    void onRetrievedFailed(String reason);
}
