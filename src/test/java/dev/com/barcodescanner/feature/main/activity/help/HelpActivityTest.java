/*
 * A Robolectric test that clicks each row of the help screen and follows it. The support and tips
 * rows must open grids with one image cell per asset file in the matching folder, the not-working
 * page must close from its back button, and the mail row must offer a chooser that wraps a send
 * intent to AppConstants.EMAIL. The open helper checks which screen a click starts and builds that
 * screen from the same intent.
 */
package dev.com.barcodescanner.feature.main.activity.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dev.com.barcodescanner.AppConstants;
import dev.com.qrcodefastest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void rowsOpenTheGridsTheNotWorkingPageAndTheSupportMail() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();

        Activity support = open(help, R.id.layout_support, SupportCodesActivity.class);
        assertCells(support, "support");
        Activity tips = open(help, R.id.layout_tips, TipsScanningActivity.class);
        assertCells(tips, "tips");

        Activity notWork = open(help, R.id.layout_not_work, NotWorkActivity.class);
        // The not-working page's btnBack must finish it.
        notWork.findViewById(R.id.btnBack).performClick();
        assertTrue(notWork.isFinishing());

        help.findViewById(R.id.layout_send_email).performClick();
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, so the mail is checked one
        // level down.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(AppConstants.EMAIL, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        help.findViewById(R.id.btnBack).performClick();
        assertTrue(help.isFinishing());
    }

    /** Clicks the row and starts the screen it asks for, which must be the expected one. */
    private static Activity open(Activity from, int row, Class<? extends Activity> expected) {
        // The next screen is built from the started intent itself, so any extras the row puts on
        // it reach the built activity.
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** One grid cell per asset file of the folder, each showing its picture. */
    private static void assertCells(Activity screen, String folder) throws Exception {
        // The folder must hold at least one file; otherwise an empty grid would pass as 0 equals
        // 0.
        int files = screen.getAssets().list(folder).length;
        assertTrue(files > 0);
        assertEquals(files, countImages(screen.getWindow().getDecorView()));
    }

    /**
     * Counts img_tips views without descending into them, and each counted cell must hold a loaded
     * drawable. For example, a grid for three asset files must yield exactly three such views.
     */
    private static int countImages(View view) {
        if (view.getId() == R.id.img_tips) {
            assertNotNull(((ImageView) view).getDrawable());
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countImages(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
