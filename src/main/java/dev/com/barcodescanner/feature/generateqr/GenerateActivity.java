/*
 * Turns typed text into a code image in the format chosen in a spinner and opens
 * EditQrcodeActivity on it. onCreate pairs each FORMATS entry with a note for the spinner, so a
 * spinner position is also an index into FORMATS. generate reads that position and calls encode.
 * On success it leaves the image in BitmapConstants for the editor. Clicks reach onViewClicked
 * through GenerateActivity_ViewBinding.
 */
package dev.com.barcodescanner.feature.generateqr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import dev.com.barcodescanner.constants.BitmapConstants;
import dev.com.barcodescanner.feature.editqrcode.EditQrcodeActivity;
import dev.com.barcodescanner.feature.generateqr.codes.CodeItem;
import dev.com.barcodescanner.feature.generateqr.codes.CodeSpinnerAdapter;
import dev.com.qrcodefastest.R;

import java.util.ArrayList;

/**
 * Makes a code image from a text and a chosen format and hands it to the frame editor.
 */
public class GenerateActivity extends AppCompatActivity {

    /**
     * The formats ZXing can write, in the order of the notes in R.array.arr_code_notes.
     */
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.PDF_417, BarcodeFormat.CODE_128, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_39, BarcodeFormat.CODABAR, BarcodeFormat.ITF,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E};

    /**
     * Package-private so GenerateActivity_ViewBinding can assign them.
     */
    EditText edtContent;
    /**
     * Its selected position indexes FORMATS, because onCreate fills it in that order.
     */
    Spinner spinnerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_generate);
        ButterKnife.bind(this);
        applyStatusBarColor();

        // notes must hold at least FORMATS.length entries: a shorter array makes notes[i] throw
        // while the list is built, and extra entries are ignored.
        String[] notes = getResources().getStringArray(R.array.arr_code_notes);
        ArrayList<CodeItem> codes = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            // Each item shows the enum constant's name, such as EAN_13, beside its note.
            codes.add(new CodeItem(FORMATS[i].name(), notes[i]));
        }
        spinnerCode.setAdapter(new CodeSpinnerAdapter(this, codes));
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists from API 21; a translucent status bar would ignore the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorItem));
        }
    }

    /**
     * Encodes text as format: square for the 2D formats, a 2:1 strip for the linear ones. ZXing
     * throws IllegalArgumentException for a text the format cannot hold (e.g. letters in EAN-13).
     */
    private static Bitmap encode(String text, BarcodeFormat format) throws WriterException {
        // Only QR code, Aztec and Data Matrix count as square; every other format, PDF_417
        // included, gets the strip shape.
        boolean square = format == BarcodeFormat.QR_CODE || format == BarcodeFormat.AZTEC
                || format == BarcodeFormat.DATA_MATRIX;
        // Asks for 600 by 600 or 600 by 300 pixels; the matrix's own size is read back below
        // rather than assumed.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 600, square ? 600 : 300);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill: pixel (x, y) goes to y * width + x, so with width 600 the point
                // (2, 1) lands at index 602; set modules become black and the rest white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Generate puts the image in BitmapConstants (the editor's "none" frame shows
     * placeholderBitmap, its reload and ShareActivity errorBitmap) and opens the editor with the
     * text, which starts the saved file's name: a "/" in it would name folders, so it becomes "_".
     */
    private void generate() {
        String text = edtContent.getText().toString();
        Bitmap bitmap = null;
        // An empty text is refused here because some 2D writers would encode it.
        if (!text.isEmpty()) {
            try {
                // The spinner position picks the format, e.g. position 9 is EAN_13; a text the
                // format rejects throws and leaves bitmap null.
                bitmap = encode(text, FORMATS[spinnerCode.getSelectedItemPosition()]);
            } catch (WriterException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Null here covers both an empty text and a rejected encode, so both show
        // R.string.generate_invalid and open nothing.
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.generate_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both fields must be set before startActivity, because the editor reads them rather than
        // an Intent extra; any earlier values are overwritten.
        BitmapConstants.placeholderBitmap = bitmap;
        BitmapConstants.errorBitmap = bitmap;
        Intent intent = new Intent(this, EditQrcodeActivity.class);
        // E.g. "a/b" arrives as "a_b"; the image itself still holds the text unchanged.
        intent.putExtra("message", text.replace('/', '_'));
        startActivity(intent);
    }

    public void onViewClicked(View view) {
        // Any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_generate:
                generate();
                break;
        }
    }
}
