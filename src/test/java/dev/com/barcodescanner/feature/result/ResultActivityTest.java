/*
 * Tests of the screen that shows one scanned code. It classifies the text as link, phone, email,
 * plain text or a 13-digit product code, stores each opening as a history row, and offers copy,
 * share, web, search and mail actions through started intents. open builds the screen from an
 * EXTRA_QRCODE intent, and click returns the intent a control queued, or null. The database
 * singleton is cleared around each test so history counts start from zero. installBrowser
 * registers a viewer for web schemes only, so a test can choose whether view intents resolve.
 */
package dev.com.barcodescanner.feature.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import dev.com.barcodescanner.data.room.RoomDatabase;
import dev.com.barcodescanner.data.room.model.History;
import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.qrcodefastest.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void resetDatabase() {
        // Clears the static singleton by reflection, so the next getInstance builds a new
        // database.
        ReflectionHelpers.setStaticField(RoomDatabase.class, "instance", null);
    }

    private ResultActivity open(String code) {
        Intent intent = new Intent(app, ResultActivity.class).putExtra("EXTRA_QRCODE", code);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static Intent click(ResultActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A browser that views web addresses only, as on an ordinary device. */
    private void installBrowser() throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // A component that exists only in the shadow package manager. Its filters accept
        // ACTION_VIEW for http and https only.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        pm.addActivityIfNotPresent(browser);
        for (String scheme : new String[] {"http", "https"}) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            pm.addIntentFilterForActivity(browser, filter);
        }
    }

    @Test
    public void scannedLinkIsShownStoredCopiedSharedOpenedAndBackGoesToScanner() throws Exception {
        installBrowser();
        // Given without a scheme, the text is still classified as a link.
        ResultActivity activity = open("example.com/page");
        assertEquals("Link", text(activity, R.id.txt_title_result));
        assertEquals("example.com/page", text(activity, R.id.txt_result));
        // Opening the screen alone stores one history row holding the raw text.
        List<History> rows = RoomDatabase.getInstance(app).historyDao().getAll();
        assertEquals(1, rows.size());
        assertEquals("example.com/page", rows.get(0).getCode());

        click(activity, R.id.ln_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example.com/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        Intent share = click(activity, R.id.ln_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("example.com/page", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent web = click(activity, R.id.ln_access_web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.com/page", web.getDataString());

        Intent back = click(activity, R.id.img_back);
        assertEquals(ScanMainActivity.class.getName(), back.getComponent().getClassName());
        // Back returns to the scanner with the rate extra and finishes this screen.
        assertEquals("VALUE_RATE_FROM_RESULT", back.getStringExtra("EXTRA_RATE_FROM_RESULT"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneEmailAndTextAreShownAsTheirKindWithTheirActions() throws Exception {
        ResultActivity phone = open("+1 555 123 4567");
        assertEquals("Phone number", text(phone, R.id.txt_title_result));
        // A phone number gets no action button; an email gets one.
        assertEquals(View.GONE, phone.imgAction.getVisibility());

        ResultActivity email = open("someone@example.com");
        assertEquals("Email", text(email, R.id.txt_title_result));
        assertEquals(View.VISIBLE, email.imgAction.getVisibility());
        // The mail action wraps an ACTION_SEND in a chooser, with the address as the only
        // EXTRA_EMAIL entry.
        Intent mail = click(email, R.id.img_action);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[] {"someone@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));

        ResultActivity plain = open("hello world & more");
        assertEquals("Text", text(plain, R.id.txt_title_result));
        // No app can view anything yet: searching says so.
        click(plain, R.id.ln_search);
        assertEquals("No app on this device can open it", ShadowToast.getTextOfLatestToast());
        installBrowser();
        Intent search = click(plain, R.id.ln_search);
        // Spaces become %20 and & becomes %26 in the query.
        assertEquals("https://www.google.com/search?query=hello%20world%20%26%20more", search.getDataString());
        // Plain text opens no web intent and only shows a toast.
        assertEquals(null, click(plain, R.id.ln_access_web));
        assertEquals("This is not a web address", ShadowToast.getTextOfLatestToast());
        // Three screens were opened, giving three history rows.
        assertEquals(3, RoomDatabase.getInstance(app).historyDao().getAll().size());
    }

    @Test
    public void thirteenDigitsShowTheCheckDigitVerdictAndTheGs1Origin() {
        // 4006381333931: 3 x 23 + 20 + 1 = 90, valid; 400 falls in the range "400 - 440 GS1 Germany".
        ResultActivity valid = open("4006381333931");
        // Both origin layouts show for a 13-digit code.
        assertEquals(View.VISIBLE, valid.layoutOrigin.getVisibility());
        assertEquals(View.VISIBLE, valid.layoutOriginResult.getVisibility());
        assertEquals("Valid check digit", valid.txtCheckOrigin.getText().toString());
        assertEquals("Germany", valid.txtOrigin.getText().toString());

        // A single prefix ("380 GS1 Bulgaria"); the check digit should be 3.
        ResultActivity invalid = open("3800000000000");
        // 3 * 1 + 8 * 3 = 27, so the check digit is (10 - 7) % 10 = 3, but the code ends in 0.
        assertEquals("Invalid check digit", invalid.txtCheckOrigin.getText().toString());
        assertEquals("Bulgaria", invalid.txtOrigin.getText().toString());

        // 150 is in no entry.
        ResultActivity unknown = open("1500000000004");
        assertEquals("Valid check digit", unknown.txtCheckOrigin.getText().toString());
        assertEquals("", unknown.txtOrigin.getText().toString());

        // A 12-digit code hides both origin layouts.
        ResultActivity twelve = open("400638133393");
        assertEquals(View.GONE, twelve.layoutOrigin.getVisibility());
        assertEquals(View.GONE, twelve.layoutOriginResult.getVisibility());
    }
}
