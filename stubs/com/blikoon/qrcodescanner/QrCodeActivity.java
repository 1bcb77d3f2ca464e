// Stands in for QrCodeActivity of the blikoon QR code scanner library, used here as the picture
// scanner: the user picks an image, ZXing decodes it, and the text or an error goes back.
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class QrCodeActivity extends Activity {

    private static final String EXTRA_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";
    private static final String EXTRA_ERROR = "com.blikoon.qrcodescanner.error_decoding_image";
    private static final int REQUEST_PICK_IMAGE = 1;
    /** Longest side a picture is decoded at, so a large photo fits in memory. */
    private static final int MAX_SIDE = 1600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker is already open and its answer still comes back here.
        if (savedInstanceState == null) {
            // Only a picture is scanned here; the library's activity scans the camera's frames and
            // offers picking a picture as an option.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                // No picker on the device: the same as picking nothing.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String text = decode(data.getData());
        Intent answer = new Intent();
        if (text != null) {
            answer.putExtra(EXTRA_RESULT, text);
            setResult(RESULT_OK, answer);
        } else {
            answer.putExtra(EXTRA_ERROR, "No code found in the picture");
            setResult(RESULT_CANCELED, answer);
        }
        finish();
    }

    /** Returns the text of the code in the picture, or null when it holds none or can't be read. */
    private String decode(Uri uri) {
        Bitmap bitmap = load(uri);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // One picture, no hurry: the slower search finds codes a camera frame would miss.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private Bitmap load(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
