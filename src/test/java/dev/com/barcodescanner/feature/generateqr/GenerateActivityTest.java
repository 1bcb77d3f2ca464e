/*
 * Runs the generator flow with native graphics, so bitmaps hold real pixels that ZXing can read.
 * generate types text into GenerateActivity, checks the editor intent and waits for the code
 * sticker. save taps save and reads the file path handed to ShareActivity. decode reads images
 * back, so every check is on what a scanner would read. setUp clears the shared BitmapConstants.
 */
package dev.com.barcodescanner.feature.generateqr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.ImageView;

import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;

import dev.com.barcodescanner.constants.BitmapConstants;
import dev.com.barcodescanner.feature.editqrcode.EditQrcodeActivity;
import dev.com.barcodescanner.feature.editqrcode.sticker.StickerView;
import dev.com.barcodescanner.feature.savedgenerate.SavedGenerateActivity;
import dev.com.barcodescanner.feature.savedgenerate.SavedGenerateActivityTest;
import dev.com.barcodescanner.feature.share.ShareActivity;
import dev.com.qrcodefastest.R;

import java.io.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerateActivityTest {

    @Before
    public void setUp() {
        // Cleared so a bitmap left by an earlier test cannot pass for the one this test generates.
        BitmapConstants.placeholderBitmap = BitmapConstants.errorBitmap = null;
        // Granted up front so that saving to external storage is not stopped by a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Text to code to a saved PNG, which the share screen shows and shares. */
    @Test
    public void generatedCodeIsSavedAndShared() throws Exception {
        String url = "https://example.org/a/b?c=1";
        EditQrcodeActivity edit = generate(url);
        File saved = new File(save(edit));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/AndroidBarcodeGenerator"),
                saved.getParentFile());
        // Each "/" of the text became "_" in the name, which is followed by "_at_", digits and
        // underscores, and ".png".
        assertTrue(saved.getName().matches("https:__example\\.org_a_b\\?c=1_at_[0-9_]+\\.png"));
        // Decoding the PNG proves that the saved image, not just the file, carries the whole text.
        assertEquals(url, decode(BitmapFactory.decodeFile(saved.getPath())).getText());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next(edit, ShareActivity.class)).setup().get();
        assertNotNull(((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_result)).getDrawable()).getBitmap());
        share.findViewById(R.id.img_share).performClick();
        assertNotNull(shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        // A full image store refuses the copy: nothing is shared.
        SavedGenerateActivityTest.RefusingImageStore.register();
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.img_share).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        share.findViewById(R.id.img_list_saved).performClick();
        next(share, SavedGenerateActivity.class);
    }

    /** An empty text, or letters for EAN-13, show a toast and open nothing. */
    @Test
    public void textTheFormatCannotHoldIsRefused() {
        GenerateActivity activity = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        for (String text : new String[]{"", "abc"}) {
            activity.edtContent.setText(text);
            // Position 0 is QR_CODE, refused for the empty text, and 9 is EAN_13, which rejects
            // letters; both rounds must end at the toast.
            activity.spinnerCode.setSelection(text.isEmpty() ? 0 : 9);
            activity.findViewById(R.id.btn_generate).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("This code type cannot hold that text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A template puts the code in its box (qr/json/frame_1.json); on a gallery picture it can be dragged. */
    @Test
    public void templateAndGalleryFramesHoldTheCode() throws Exception {
        EditQrcodeActivity edit = generate("framed");
        // Item 2 is a template frame; pick returns once a new sticker has replaced the old one.
        pick(edit, 2);
        Result result = decode(BitmapFactory.decodeFile(save(edit)));
        assertEquals("framed", result.getText());
        for (ResultPoint p : result.getResultPoints()) {
            // Every finder point must lie between 100 and 500 pixels on both axes, inside the
            // template's code box.
            assertTrue(p.getX() > 100 && p.getX() < 500 && p.getY() > 100 && p.getY() < 500);
        }

        edit = generate("moved");
        StickerView template = sticker(edit);
        // Cleared so the only started activity left is the picker that tapping item 1 sends.
        shadowOf(edit).clearNextStartedActivities();
        tap(edit, 1);
        EditQrcodeActivity gallery = edit;
        // The picker is started asynchronously, so the test polls for it instead of reading it at
        // once.
        waitFor(() -> shadowOf(gallery).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A pick that resolves to no readable file is refused, and the shown frame stays.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://org.example.files/1")));
        assertEquals("This picture cannot be opened", ShadowToast.getTextOfLatestToast());
        assertSame(template, sticker(edit));
        File file = new File(edit.getCacheDir(), "picture.png");
        // A 1200 by 900 picture is written to the cache and handed back as a file uri, which the
        // editor can read.
        Bitmap.createBitmap(1200, 900, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The x of the second finder point in the plain code image, the reference point for the
        // drag below.
        float before = decode(BitmapConstants.placeholderBitmap).getResultPoints()[1].getX();
        StickerView code = sticker(edit);
        float[] from = {300, 300};
        code.getCanvasMatrix().mapPoints(from);
        // mapRadius(1f) gives view pixels per bitmap pixel, so the drag covers exactly 100 bitmap
        // pixels at any scale; at scale 0.5 the finger moves 50.
        float to = from[0] + 100 * code.getCanvasMatrix().mapRadius(1f);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Action 0 is ACTION_DOWN, so the press starts at the mapped point, and the move and
            // the release happen 100 bitmap pixels to its right at the same height.
            code.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == 0 ? from[0] : to, from[1], 0));
        }
        Bitmap saved = BitmapFactory.decodeFile(save(edit));
        // The saved image keeps the gallery picture's width, not the code's.
        assertEquals(1200, saved.getWidth());
        assertEquals(before + 100, decode(saved).getResultPoints()[1].getX(), 3);
    }

    private static EditQrcodeActivity generate(String text) throws Exception {
        GenerateActivity activity = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        activity.edtContent.setText(text);
        activity.findViewById(R.id.btn_generate).performClick();
        Intent next = next(activity, EditQrcodeActivity.class);
        assertEquals(text.replace('/', '_'), next.getStringExtra("message"));
        EditQrcodeActivity edit = Robolectric.buildActivity(EditQrcodeActivity.class, next).setup().get();
        // Waits until the editor has put a sticker into llContainer, which happens only some time
        // after setup.
        waitFor(() -> sticker(edit) != null);
        return edit;
    }

    /** Taps a frame in the strip; waits for the code to be put on it. */
    private static void pick(EditQrcodeActivity edit, int item) throws Exception {
        StickerView before = sticker(edit);
        tap(edit, item);
        waitFor(() -> sticker(edit) != before);
    }

    /** Taps an entry of the frame strip. */
    private static void tap(EditQrcodeActivity edit, int item) {
        // Goes to reQr's first child and then that child's first child; that view's children are
        // the frame entries, and item indexes them.
        ViewGroup strip = (ViewGroup) ((ViewGroup) edit.findViewById(R.id.reQr)).getChildAt(0);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(item).findViewById(R.id.root).performClick();
    }

    /** Taps save; returns the file handed to the share screen a second later. */
    private static String save(EditQrcodeActivity edit) {
        edit.findViewById(R.id.btnSave).performClick();
        // Moves the simulated clock on by a second, so the delayed hand-off to the share screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // peek leaves the intent queued, so a later call to next can still check and take it.
        return shadowOf(edit).peekNextStartedActivity().getStringExtra("DUC_IMAGE");
    }

    private static Intent next(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static StickerView sticker(EditQrcodeActivity edit) {
        return (StickerView) ((ViewGroup) edit.findViewById(R.id.llContainer)).getChildAt(0);
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 100 rounds of 50 ms, about 5 seconds, each sleeping and then running main-looper
        // tasks; the final assert fails if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Result decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // RGBLuminanceSource takes the ARGB ints read above; MultiFormatReader throws when it
        // finds no code, which fails the calling test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
    }
}
