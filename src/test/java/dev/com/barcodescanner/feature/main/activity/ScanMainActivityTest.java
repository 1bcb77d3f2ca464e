/*
 * Robolectric tests for the scanner's main screen. They cover the live camera path (a synthetic
 * NV21 frame fed to the preview callback), the picture path (a storage request with code 100, the
 * QrCodeActivity picker started with code 101, and a generated PNG returned through the picker),
 * permission denials, and the rate and share prompt counters kept in default shared preferences.
 * Each test drives the activity's own callbacks in the order Android would deliver them. The
 * result screen is always checked through the EXTRA_QRCODE extra of the next started activity.
 */
package dev.com.barcodescanner.feature.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import dev.com.barcodescanner.feature.result.ResultActivity;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.qrcodefastest.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanMainActivityTest {

    /**
     * The single-element arrays below match the permission and result arguments that
     * onRequestPermissionsResult receives for one permission.
     */
    private static final String TEXT = "https://example.com/scan?id=42";
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    private Application app;

    @Before
    public void setUp() {
        // The helper keeps the first test's preferences in a static field.
        PrefsHelper.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    /** With the camera, the flash switches torch and icon, and a QR frame opens its result. */
    @Test
    public void liveScanOpensResultAndFlashSwitchesTorch() {
        // Camera permission is granted before setup, so resuming the screen opens the camera
        // instead of asking for it.
        shadowOf(app).grantPermissions(CAMERA);
        ScanMainActivity main = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        // Reads the scanner view's private camera field by reflection; a null value means the
        // preview never started.
        Camera camera = ReflectionHelpers.getField(main.findViewById(R.id.scannerView), "camera");
        assertNotNull("camera not running", camera);
        Camera.Parameters parameters = camera.getParameters();
        // TORCH and OFF are declared as supported flash modes before any click, so the flash
        // toggle has both modes to switch between.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);

        ImageView flash = main.findViewById(R.id.img_flash);
        // The first click sets TORCH with the ic_flash_on icon, and the second click sets OFF with
        // ic_flash_off; the icon is checked by the resource id it was created from.
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());

        // A 640 by 480 frame holding the QR code is passed to the preview callback; the decoded
        // text must reach the result screen unchanged.
        shadowOf(camera).invokePreviewCallback(frame(TEXT, 640, 480));
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(TEXT, result.getStringExtra("EXTRA_QRCODE"));
    }

    /** Denied camera: a toast; the rationale dialog only when Android allows, and it asks again. */
    @Test
    public void deniedCameraToastsAndRationaleAsksAgain() {
        // Without a camera grant, setup asks for the camera with request code 1 and the camera
        // field stays null.
        ActivityController<ScanMainActivity> controller = Robolectric.buildActivity(ScanMainActivity.class).setup();
        ScanMainActivity main = controller.get();
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        assertNull(ReflectionHelpers.getField(main.findViewById(R.id.scannerView), "camera"));

        // With no rationale allowed, a denial gives only the permission_denied toast and no
        // dialog.
        main.onRequestPermissionsResult(1, CAMERA, DENIED);
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The prompt closing resumes the screen, which does not ask again.
        controller.pause().resume();
        // The same request object means resuming did not ask again.
        assertSame(first, shadowOf(main).getLastRequestedPermission());

        // Once a rationale is allowed, the same denial shows the allow_permission dialog; its
        // positive button must make a new request with code 1 for the camera.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        main.onRequestPermissionsResult(1, CAMERA, DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.allow_permission), shadowOf(dialog).getMessage().toString());
        ShadowActivity.PermissionsRequest before = shadowOf(main).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertNotSame(before, again);
        assertEquals(1, again.requestCode);
        assertEquals(Manifest.permission.CAMERA, again.requestedPermissions[0]);
    }

    /** Scanner picture asks for storage (100), opens the picture scanner (101), its code opens the result. */
    @Test
    public void pictureScanOpensResult() throws Exception {
        shadowOf(app).grantPermissions(CAMERA);
        ScanMainActivity main = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        // The picker is built from the exact intent main started, and its own gallery pick must be
        // an ACTION_GET_CONTENT request.
        ShadowActivity.IntentForResult scan = startPictureScan(main);
        QrCodeActivity picker = Robolectric.buildActivity(QrCodeActivity.class, scan.intent).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The PNG's URI is delivered to the picker as its gallery result; the picker then finishes
        // with RESULT_OK, and its result intent is relayed to main as the answer to request 101.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(TEXT)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(TEXT, result.getStringExtra("EXTRA_QRCODE"));
    }

    /** A picture without a code shows the error dialog; picking nothing or denying storage opens nothing. */
    @Test
    public void pictureScanErrorPaths() throws Exception {
        shadowOf(app).grantPermissions(CAMERA);
        ScanMainActivity main = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        // A storage denial toasts permission_denined (the resource name as it stands) and starts
        // nothing for a result.
        main.onRequestPermissionsResult(100, STORAGE, DENIED);
        assertEquals(app.getString(R.string.permission_denined), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        ShadowActivity.IntentForResult scan = startPictureScan(main);
        // A cancelled picture scan with null data must show no error dialog.
        main.onActivityResult(101, Activity.RESULT_CANCELED, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        QrCodeActivity picker = Robolectric.buildActivity(QrCodeActivity.class, scan.intent).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // A blank picture still comes back through the picker, whatever its result code is, and
        // main answers it with the bl_title_scan error dialog.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(null)));
        shadowOf(main).receiveResult(scan.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.bl_title_scan), shadowOf(error).getTitle().toString());
        // The latest start is still the picker's: no result screen opened.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** Back from a result: every second visit prompts, rating until rated well (5 stars here), then sharing. */
    @Test
    public void rateAndShareCountersAlternate() {
        // Default shared preferences live in the file named after the package plus "_preferences";
        // a value of -1 below means the key is absent.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        Intent fromResult = new Intent(app, ScanMainActivity.class)
                .putExtra("EXTRA_RATE_FROM_RESULT", "VALUE_RATE_FROM_RESULT");
        // A launch without the result extra leaves the rate counter untouched.
        Robolectric.buildActivity(ScanMainActivity.class).setup();
        assertEquals(-1, prefs.getInt("KEY_MAX_COUNT_RATE", -1));

        // The first return from a result sets the rate counter to 1 without a dialog. The second
        // return resets it to 0 and shows the rating dialog.
        Robolectric.buildActivity(ScanMainActivity.class, fromResult).setup();
        assertEquals(1, prefs.getInt("KEY_MAX_COUNT_RATE", -1));
        assertNull(ShadowDialog.getLatestDialog());
        ScanMainActivity main = Robolectric.buildActivity(ScanMainActivity.class, fromResult).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(0, prefs.getInt("KEY_MAX_COUNT_RATE", -1));
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // After a good rating the share counter takes over: the first return sets it to 1 and
        // shows no new dialog, since the latest is still the rate dialog. The next return shows
        // the share dialog and resets the counter to 0, while the rate counter stays at 0.
        Robolectric.buildActivity(ScanMainActivity.class, fromResult).setup();
        assertEquals(1, prefs.getInt("KEY_MAX_SHARE_FRIENDS", -1));
        assertSame(rate, ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(ScanMainActivity.class, fromResult).setup();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ln_save_share_facebook));
        assertEquals(0, prefs.getInt("KEY_MAX_SHARE_FRIENDS", -1));
        assertEquals(0, prefs.getInt("KEY_MAX_COUNT_RATE", -1));
    }

    /** Clicks "scanner picture" without storage, then grants it as the user would; returns the scan started. */
    private ShadowActivity.IntentForResult startPictureScan(ScanMainActivity main) {
        // Storage has not been granted yet, so the click must lead to a storage request with code
        // 100.
        main.findViewById(R.id.txt_scanner_picture).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(STORAGE[0], request.requestedPermissions[0]);
        // Only the system's permission dialog starts, not the picture scanner.
        assertEquals(100, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // The grant is recorded on the application first, so any permission check made after the
        // callback also passes; then the result is delivered as the system would.
        shadowOf(app).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(100, STORAGE, GRANTED);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(101, scan.requestCode);
        return scan;
    }

    /** An NV21 camera frame whose luminance shows a QR code of the text on white. */
    private static byte[] frame(String text, int width, int height) {
        // The 400 by 400 code is centred in the frame: x from 120 to 519 and y from 40 to 439,
        // since (640 − 400) / 2 = 120 and (480 − 400) / 2 = 40. NV21 needs width × height × 3 / 2
        // bytes, which is 460800 here. Only the first width × height bytes, the luminance plane,
        // are written, using y × width + x; the chroma bytes stay zero. Pixels outside the code
        // are 255, which gives a white border.
        BitMatrix code = encode(text, 400);
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= 120 && x < 520 && y >= 40 && y < 440 && code.get(x - 120, y - 40);
                nv21[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    /** A PNG file holding a QR code of the text, or a blank picture for null. */
    private Uri png(String text) throws Exception {
        // The bitmap starts all white; for null no code is drawn, so the picture holds nothing to
        // decode.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix code = encode(text, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        // The same cache file name is used on every call, so each call overwrites the previous
        // picture.
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * The checked WriterException is turned into an AssertionError, so the helpers need no throws
     * clause and a failed encode fails the test.
     */
    private static BitMatrix encode(String text, int size) {
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (com.google.zxing.WriterException e) {
            throw new AssertionError(e);
        }
    }
}
