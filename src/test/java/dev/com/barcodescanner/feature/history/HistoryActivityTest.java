/*
 * Robolectric tests that drive the history screen with real data: each code is stored by launching
 * ResultActivity as the scanner would, then HistoryActivity is built and its list is read back
 * from the view tree by view id. The helpers share one pattern: walk the decor view to collect
 * views or their texts, answer the latest alert dialog and then drain the main looper, and count
 * the stored rows through the DAO, separately from what the list shows. The static database field
 * is cleared around every test so no test inherits another's database object.
 */
package dev.com.barcodescanner.feature.history;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dev.com.barcodescanner.data.room.RoomDatabase;
import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.result.ResultActivity;
import dev.com.qrcodefastest.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    @After
    public void resetDatabase() {
        // Static fields outlive a single test in the same class loader, so without clearing this
        // field a later test could reuse the database object opened for an earlier test's
        // application.
        ReflectionHelpers.setStaticField(RoomDatabase.class, "instance", null);
    }

    /** Scans each code the way the scanner hands it on: a new ResultActivity stores it. */
    private static HistoryActivity historyAfterScanning(String... codes) {
        // Each launch is fully set up (created, started and resumed) before the next one, so the
        // codes are stored in argument order; the last argument ends up at the top of the
        // newest-first list.
        for (String code : codes) {
            Robolectric.buildActivity(ResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ResultActivity.class).putExtra("EXTRA_QRCODE", code)).setup();
        }
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    /**
     * Depth-first, pre-order walk that adds a view before its children, so matches come back in
     * layout order, which is the on-screen row order for the list. The same list is passed down
     * and returned, so callers pass a fresh empty one.
     */
    private static List<View> views(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    /**
     * Every match is cast to TextView, so the id must belong only to text views; any other view
     * type with that id throws ClassCastException.
     */
    private static List<String> shown(HistoryActivity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(activity.getWindow().getDecorView(), id, new ArrayList<>())) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * The dialog's message is checked before clicking, so the wrong dialog fails the test instead
     * of being answered. Idling the main looper lets work posted by the click, such as the delete
     * and the list refresh, finish before the caller asserts.
     */
    private static void answer(String question, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int stored() {
        // Reads the row count straight from the DAO, so tests can tell a real delete from a row
        // that is only hidden by the filter.
        return RoomDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao().getAll().size();
    }

    @Test
    public void listsNewestFirstFiltersOpensARowAndGoesBackToTheScanner() {
        // Scanned oldest to newest, so the expected list is the reverse: "hello two", "Hello one",
        // then the URL.
        HistoryActivity history = historyAfterScanning("https://example.com", "Hello one", "hello two");
        assertEquals(asList("hello two", "Hello one", "https://example.com"), shown(history, R.id.tv_code));
        // The type column is "Link" for the http URL and "Text" for the plain strings.
        assertEquals(asList("Text", "Text", "Link"), shown(history, R.id.txt_type));

        // Submitted with spaces around and in other case, it keeps only codes containing it.
        history.searchView.setQuery(" HELLO ", true);
        assertEquals(asList("hello two", "Hello one"), shown(history, R.id.tv_code));

        // After the filter, match 1 is "Hello one". Its parent's parent is taken as the clickable
        // row, which assumes the code text sits two levels inside the row layout.
        View row = (View) views(history.getWindow().getDecorView(), R.id.tv_code, new ArrayList<>()).get(1)
                .getParent().getParent();
        row.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals("Hello one", open.getStringExtra("EXTRA_HISTORY"));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, open).setup().get();
        // Reopening a stored code must not store it again, so the count stays at the three scanned
        // codes.
        assertEquals(3, stored());
        // Back from a reopened code returns to the list, not to the scanner.
        result.findViewById(R.id.img_back).performClick();
        assertTrue(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());

        // Unlike a reopened result, the history screen's back icon explicitly starts the scanner
        // and finishes itself.
        history.findViewById(R.id.img_back).performClick();
        assertEquals(ScanMainActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        assertTrue(history.isFinishing());
    }

    @Test
    public void deletingARowOrAllAsksFirstAndTheEmptyStateShows() {
        HistoryActivity history = historyAfterScanning("first", "second", "third");
        View empty = history.findViewById(R.id.layout_scanner);
        assertEquals(View.GONE, empty.getVisibility());

        // Rows are newest first (third, second, first), so index 1 is "second". The first attempt
        // is cancelled with the negative button, and then the same row is deleted with the
        // positive button.
        views(history.getWindow().getDecorView(), R.id.img_remove, new ArrayList<>()).get(1).performClick();
        answer("Delete this item?", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, stored());
        views(history.getWindow().getDecorView(), R.id.img_remove, new ArrayList<>()).get(1).performClick();
        answer("Delete this item?", AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, stored());
        assertEquals(asList("third", "first"), shown(history, R.id.tv_code));
        // The deleted code does not come back in a search.
        history.searchView.setQuery("second", true);
        assertEquals(Collections.emptyList(), shown(history, R.id.tv_code));

        // The imgIap field is the button that asks to delete all rows.
        history.imgIap.performClick();
        answer("Delete all items?", AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, stored());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // "i" would match "first" and "third" if they were still stored, so the empty result shows
        // the delete-all removed them.
        history.searchView.setQuery("i", true);
        assertEquals(Collections.emptyList(), shown(history, R.id.tv_code));
    }
}
