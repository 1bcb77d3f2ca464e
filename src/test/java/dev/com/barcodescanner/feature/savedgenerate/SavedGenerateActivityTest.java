/*
 * Tests of the screens for saved generated images. SavedGenerateActivity lists the PNGs in the
 * saved folder newest first, shares one through a content URI, deletes one or all, and offers the
 * generator once the list is empty. SavedQRCodeActivity shows and shares the file named in
 * EXTRA_SAVED. The png helper writes real images with chosen modification times. Listing and
 * deleting finish asynchronously, so waitFor polls while draining the main looper. A provider
 * registered for the MediaStore authority lets one case make the image store refuse inserts.
 */
package dev.com.barcodescanner.feature.savedgenerate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import dev.com.barcodescanner.feature.generateqr.GenerateActivity;
import dev.com.barcodescanner.feature.savedqr.SavedQRCodeActivity;
import dev.com.qrcodefastest.R;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/**
 * Native graphics, so compress writes real PNG bytes and decoding them yields a real bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedGenerateActivityTest {

    /**
     * The folder the listing reads and png writes into.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/AndroidBarcodeGenerator");

    /** Newest first, each named by the code before its first "_"; a row shares its file. */
    @Test
    public void savedImagesListNewestFirstAndShareThroughTheProvider() throws Exception {
        // Hours 1, 2 and 3 set the order. plain.png has no "_", so its whole name is shown.
        File old = png("old_at_2020_1.png", 1);
        png("plain.png", 2);
        png("new_at_2024_5.png", 3);
        SavedGenerateActivity activity = open();
        assertEquals(Arrays.asList("new", "plain.png", "old"), codes(activity));

        // Child 3 is "old", the oldest, because child 0 is the ad slot.
        rows(activity).getChildAt(3).performClick();
        Uri uri = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("dev.com.qrcodefastest.provider", uri.getAuthority());
        // The URI's path equals the file's path, and reading it through the resolver yields the
        // file's own bytes.
        assertEquals(old.getPath(), uri.getPath());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(old.toPath()), in.readAllBytes());
        }
        activity.onBackPressed();
        // Back sets RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Delete one; delete all only after "yes"; then the empty list offers the generator. */
    @Test
    public void deleteOneThenAllAfterAskingThenOfferGenerator() throws Exception {
        File old = png("old_at_1.png", 1);
        File newest = png("new_at_2.png", 2);
        SavedGenerateActivity activity = open();
        // Child 2 is "old", since the newest file fills child 1.
        rows(activity).getChildAt(2).findViewById(R.id.img_delete).performClick();
        // Deletion finishes asynchronously; the row count drops to 2, the ad slot plus one file.
        waitFor(() -> rows(activity).getChildCount() == 2);
        assertFalse(old.exists());

        // The assert at the top of each pass shows that "no" kept the file; only "yes" removes it.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertTrue(newest.exists());
            activity.imgIap.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(newest.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        waitFor(() -> activity.layoutGenerator.getVisibility() == View.VISIBLE);
        activity.layoutGenerator.performClick();
        assertEquals(GenerateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** SavedQRCodeActivity shows and shares the file in EXTRA_SAVED, not a missing one. */
    @Test
    public void savedQrCodeScreenShowsAndSharesTheFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One file that is really written and one that never is.
        for (File file : new File[]{png("shown_at_1.png", 1), new File(dir, "gone.png")}) {
            boolean exists = file.exists(); // decoding creates it
            SavedQRCodeActivity activity = Robolectric.buildActivity(SavedQRCodeActivity.class,
                    new Intent().putExtra("EXTRA_SAVED", file.getPath())).setup().get();
            ImageView image = activity.findViewById(R.id.img_saved);
            // The bitmap is present only for the file that exists on disk.
            assertEquals(exists, ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
            activity.findViewById(R.id.img_share).performClick();
            Intent send = shadowOf(activity).getNextStartedActivity();
            // Sharing sends a stream extra only for the existing file; the missing one sends
            // nothing.
            assertEquals(exists, send != null && send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        }
        // The last toast comes from trying to share the missing file.
        assertEquals("Not avaiable", ShadowToast.getTextOfLatestToast());

        // A full image store refuses the copy: the share says so and sends nothing.
        RefusingImageStore.register();
        SavedQRCodeActivity activity = Robolectric.buildActivity(SavedQRCodeActivity.class,
                new Intent().putExtra("EXTRA_SAVED", png("kept_at_2.png", 2).getPath())).setup().get();
        // Cleared so the toast checked below can only come from this click.
        ShadowToast.reset();
        activity.findViewById(R.id.img_share).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Not avaiable", ShadowToast.getTextOfLatestToast());
    }

    /** An image store that refuses every insert, as a full one does. */
    public static class RefusingImageStore extends ContentProvider {
        public static void register() {
            ProviderInfo info = new ProviderInfo();
            // Registered under the MediaStore authority, so resolver calls to the image store
            // reach this provider.
            info.authority = MediaStore.AUTHORITY;
            Robolectric.buildContentProvider(RefusingImageStore.class).create(info);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Returning null reports every insert as failed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A PNG in the saved folder, modified at the given hour. */
    private File png(String name, int hour) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(file));
        // hour is counted in milliseconds from a fixed base: hour 3 is 10,800,000 ms after it.
        file.setLastModified(1_600_000_000_000L + hour * 3_600_000L);
        return file;
    }

    private SavedGenerateActivity open() throws Exception {
        SavedGenerateActivity activity = Robolectric.buildActivity(SavedGenerateActivity.class).setup().get();
        // The list fills asynchronously; the first row appearing means loading is done.
        waitFor(() -> rows(activity).getChildCount() > 0);
        return activity;
    }

    /** The recycler stand-in's rows; row 0 is the ad slot. */
    private static ViewGroup rows(SavedGenerateActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.recyclerViewGenerate.getChildAt(0)).getChildAt(0);
    }

    private static List<String> codes(SavedGenerateActivity activity) {
        List<String> codes = new ArrayList<>();
        for (int i = 1; i < rows(activity).getChildCount(); i++) {
            codes.add(((TextView) rows(activity).getChildAt(i).findViewById(R.id.txt_content)).getText().toString());
        }
        return codes;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 100 times, 50 ms apart, for about 5 s in all, draining the main looper each
        // time. The final assert fails the test on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
