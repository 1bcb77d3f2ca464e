/*
 * Robolectric tests of the multi-scan flow. A synthetic camera frame is fed to the scan screen,
 * which collects the codes it finds into the static list a_2.a. ResultMutilActivity then reads
 * that same list to show, copy, share and open the distinct codes. The tests also time the
 * instruction overlay against real clock ticks. Because a_2.a is static and shared between screens
 * and tests, it is cleared before each test, and leaving the result screen, back or home, is
 * expected to empty it.
 */
package dev.com.barcodescanner.feature.mutilscan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.google.android.gms.samples.vision.barcodereader.d.a_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.result.ResultActivity;
import dev.com.qrcodefastest.R;

import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MutilScanTest {

    @Before
    public void setUp() {
        // a_2.a is static, so codes left by an earlier test would otherwise appear in this one's
        // assertions.
        a_2.a.clear();
        // Granted before any activity is built, so permission checks made during setup already see
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A camera frame with two codes is collected; "done" lists both. */
    @Test
    public void frameWithTwoCodesIsCollectedAndDoneListsThem() throws Exception {
        MutilScanActivity scan = Robolectric.buildActivity(MutilScanActivity.class).setup().get();
        // Sized as a 640x480 YUV 4:2:0 frame: 307200 luminance bytes followed by 153600 chroma
        // bytes, 460800 in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // An all-white background, so only the drawn modules read as dark.
        Arrays.fill(frame, (byte) 255);
        // The two 280 px codes span columns 20 to 299 and 340 to 619, leaving white between them
        // and at both edges so each can be found in one frame.
        draw(frame, "ALPHA-1", 20);
        draw(frame, "BETA-2", 340);
        // Reads barcodeCapture's camera field by reflection and hands the frame to its preview
        // callback directly, as if the camera had delivered it.
        shadowOf((Camera) ReflectionHelpers.getField(scan.barcodeCapture, "camera")).invokePreviewCallback(frame);
        // Compared as sets because the order of detection is not asserted.
        assertEquals(Set.of("ALPHA-1", "BETA-2"), new HashSet<>(a_2.a));

        // The done control starts ResultMutilActivity, and the intent it queued is used to build
        // that screen so it sees the same extras.
        scan.findViewById(R.id.img_hident_show).performClick();
        ResultMutilActivity result = Robolectric.buildActivity(ResultMutilActivity.class,
                next(scan, ResultMutilActivity.class)).setup().get();
        // Unlike the set check above, the shown rows must follow the list's order.
        assertEquals(a_2.a, rows(result));
        result.findViewById(R.id.img_back).performClick();
        next(result, MutilScanActivity.class);
        assertTrue(a_2.a.isEmpty());
    }

    /** The overlay slides in on the first visit only and hides at the sixth 1 s tick. */
    @Test
    public void instructionShowsOnFirstVisitOnlyAndHidesAtSixthTick() throws Exception {
        long start = System.currentTimeMillis(); System.out.println("DBG start " + start);
        View overlay = Robolectric.buildActivity(MutilScanActivity.class).setup().get()
                .findViewById(R.id.layout_intruction);
        long shown = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Waits on the wall clock; by 5.7 s after the screen was built, the hide animation must
        // not have begun.
        waitUntil(start + 5700);
        assertFalse(hiding(overlay));
        // By 6.8 s after the overlay appeared, the sixth 1 s tick has passed and the hide
        // animation is attached.
        waitUntil(shown + 6800);
        assertTrue(hiding(overlay));

        // A second visit in the same run keeps the overlay hidden, even after 2 s of looper time.
        View again = Robolectric.buildActivity(MutilScanActivity.class).setup().get()
                .findViewById(R.id.layout_intruction);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, again.getVisibility());
    }

    /** No codes: "no result", nothing to copy or share. Else the distinct codes are copied, shared, opened. */
    @Test
    public void resultListIsDistinctAndItsActionsWork() {
        ResultMutilActivity empty = Robolectric.buildActivity(ResultMutilActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_not_result).getVisibility());
        empty.btnCopyAll.performClick();
        assertEquals("Nothing to copy", ShadowToast.getTextOfLatestToast());
        empty.btnShareAll.performClick();
        assertEquals("Nothing to share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        // Duplicates go in, and the screen must show each code once, in first-seen order.
        a_2.a.addAll(Arrays.asList("A", "B", "A", "C", "B"));
        ResultMutilActivity result = Robolectric.buildActivity(ResultMutilActivity.class).setup().get();
        assertEquals(Arrays.asList("A", "B", "C"), rows(result));
        result.btnCopyAll.performClick();
        // Every code is followed by a newline, the last one included.
        assertEquals("A\nB\nC\n", result.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        result.btnShareAll.performClick();
        assertEquals("A\nB\nC\n", shadowOf(result).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // Child 2 is the second code row, B, because child 0 is the ad slot.
        list(result).getChildAt(2).findViewById(R.id.img_more_scan).performClick();
        assertEquals("B", next(result, ResultActivity.class).getStringExtra("EXTRA_MUTIL"));
        result.findViewById(R.id.img_home).performClick();
        next(result, ScanMainActivity.class);
        assertTrue(a_2.a.isEmpty());
    }

    /** A 280 px QR code into the luminance plane at column x. */
    private static void draw(byte[] frame, String text, int x) throws Exception {
        // A 280x280 module matrix, one entry per pixel it will fill.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 280, 280);
        for (int i = 0; i < 280 * 280; i++) {
            // i walks the matrix row by row, with each row shifted 100 lines down and x columns
            // across, using 640 as the row stride. For example, i = 281 at x = 20 is row 101,
            // column 21, index 101 * 640 + 21 = 64661. Dark modules become 0.
            frame[(100 + i / 280) * 640 + x + i % 280] = (byte) (code.get(i % 280, i / 280) ? 0 : 255);
        }
    }

    private static Intent next(android.app.Activity from, Class<?> to) {
        // Each call consumes the queued intent, so a second call for the same click returns
        // nothing new.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean hiding(View overlay) { // fillAfter: the hide animation
        return overlay.getAnimation() != null && overlay.getAnimation().getFillAfter();
    }

    private static void waitUntil(long time) throws InterruptedException {
        // Sleeps in 50 ms steps until the wall clock passes time, draining the main looper each
        // step so that posted work runs.
        while (System.currentTimeMillis() < time) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ViewGroup list(ResultMutilActivity activity) {
        ViewGroup recycler = activity.findViewById(R.id.recycler_mutil);
        // The recycler's first child, then that child's first child, holds one view per row.
        return (ViewGroup) ((ViewGroup) recycler.getChildAt(0)).getChildAt(0);
    }

    private static List<String> rows(ResultMutilActivity activity) {
        List<String> texts = new ArrayList<>();
        for (int i = 1; i < list(activity).getChildCount(); i++) { // row 0: the ad slot
            texts.add(((TextView) list(activity).getChildAt(i).findViewById(R.id.txt_code)).getText().toString());
        }
        return texts;
    }
}
