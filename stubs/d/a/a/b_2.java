// Stands in for d.a.a.b_2 of the vision barcode reader sample library: the callbacks through
// which BarcodeCapture reports to its host. Each runs on the main thread.
package d.a.a;

import com.google.android.gms.samples.vision.barcodereader.a_2;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

public interface b_2 {

    /** One code was found in a frame. */
    void a(Barcode barcode);

    /** Several codes were found in one frame: the first, and the others. */
    void a(Barcode barcode, List<a_2> others);

    /** The user refused the camera. */
    void n();

    /** Scanning could not run; the text says why. */
    void b(String reason);
}
