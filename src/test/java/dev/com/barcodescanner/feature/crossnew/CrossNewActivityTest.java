/*
 * Exercises the promo surfaces through the intents they start: the cross-promotion pager, the card
 * in the scanner's banner slot and the rating dialog. Install states are faked through the shadow
 * package manager. Every tap is checked by reading the next started activity, whose data must be a
 * store address.
 */
package dev.com.barcodescanner.feature.crossnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import dev.com.barcodescanner.data.room.model.PromoAppEntity;
import dev.com.barcodescanner.feature.cross.AdsCrossAdapter;
import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.barcodescanner.feature.util.PromoAppList;
import dev.com.qrcodefastest.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CrossNewActivityTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Before
    public void resetPrefs() {
        // Cleared so the first getInstance in each test builds a new helper for that test's
        // application.
        PrefsHelper.instance = null;
    }

    @Test
    public void pagesShowEveryPromotedAppWithItsInstallStateAndOpenItsStorePage() {
        // Only this package and the app itself count as installed, so every other promoted app
        // must show INSTALL.
        install("dev.com.camerafilter");
        CrossNewActivity cross = Robolectric.buildActivity(CrossNewActivity.class).setup().get();
        Set<String> shown = new HashSet<>();
        // One round per promoted app: tap install on child 0, check its label and title, then
        // fling to the next page.
        for (int page = 0; page < PromoAppList.getPro().size(); page++) {
            String app = clickInstall(cross, cross.viewPager.getChildAt(0));
            shown.add(app);
            // The app's own package is known to the package manager, so a page promoting it shows
            // INSTALLED too.
            boolean installed = app.equals("dev.com.camerafilter") || app.equals(cross.getPackageName());
            assertEquals(app, installed ? "INSTALLED" : "INSTALL", label(cross.viewPager.getChildAt(0)));
            TextView name = cross.viewPager.getChildAt(0).findViewById(R.id.titleName);
            // A page shows the app_name string only when it promotes this app; any other app's
            // title must differ from it.
            assertEquals(app, app.equals(cross.getPackageName()), name.getText().toString().equals(cross.getString(R.string.app_name)));
            fling(cross.viewPager);
        }
        // Equal sizes mean every round opened a different app, so no app repeated and none was
        // skipped.
        assertEquals(PromoAppList.getPro().size(), shown.size());

        // A pager may build the next page ahead: a tap still opens the tapped page's app.
        List<PromoApp> apps = PromoAppList.getPro();
        AdsCrossAdapter adapter = new AdsCrossAdapter(apps, cross);
        ViewGroup pages = new FrameLayout(cross);
        // Page 1 is built right after page 0, as a pager building ahead would; the tap on page 0
        // must still open apps.get(0), so each page must keep its own app.
        View first = (View) adapter.instantiateItem(pages, 0);
        adapter.instantiateItem(pages, 1);
        assertEquals(apps.get(0).getPackageName(), clickInstall(cross, first));

        cross.findViewById(R.id.btnBack).performClick();
        assertTrue(cross.isFinishing());
    }

    @Test
    public void thePromoCardOnTheScannerOpensItsStorePageAndShowsInstallState() {
        Activity main = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        // The card is child 0 of the banner slot; nothing is installed yet, so whatever app the
        // card promotes shows INSTALL.
        View card = ((ViewGroup) main.findViewById(R.id.layout_admob)).getChildAt(0);
        clickInstall(main, card);
        assertEquals("INSTALL", label(card));

        // With every getRoomPro app installed, the new card shows INSTALLED whichever app it picks
        // first.
        for (PromoAppEntity app : PromoAppList.getRoomPro()) {
            install(app.getPackageName());
        }
        main = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        card = ((ViewGroup) main.findViewById(R.id.layout_admob)).getChildAt(0);
        clickInstall(main, card);
        assertEquals("INSTALLED", label(card));
    }

    @Test
    public void aGoodRatingIsStoredAndOpensTheStorePageALowOneJustCloses() {
        // Two rounds: 3 stars must only close the dialog, while 4 stars must store the flag and
        // open the store page.
        for (int stars = 3; stars <= 4; stars++) {
            // The stored count and the from-result extra below are what this test uses to have
            // ScanMainActivity open the rating dialog at launch.
            PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putInt2("KEY_MAX_COUNT_RATE", 1);
            Intent fromResult = new Intent(RuntimeEnvironment.getApplication(), ScanMainActivity.class)
                    .putExtra("EXTRA_RATE_FROM_RESULT", "VALUE_RATE_FROM_RESULT");
            Activity main = Robolectric.buildActivity(ScanMainActivity.class, fromResult).setup().get();
            shadowOf(main).clearNextStartedActivities(); // the camera permission request
            // setRating from code still reaches the change listener, which does not look at
            // fromUser.
            ShadowDialog.getLatestDialog().<RatingBar>findViewById(R.id.rating_bar).setRating(stars);

            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            boolean good = PrefsHelper.getInstance(main).getBoolean("RATE_GOOD_EXCELLENT", false);
            Intent next = shadowOf(main).getNextStartedActivity();
            // Rounds run 3 then 4, so the 3-star round cannot see a flag left by a good rating.
            if (stars < 4) {
                assertFalse(good);
                assertNull(next);
            } else {
                assertTrue(good);
                assertEquals(STORE + main.getPackageName(), next.getDataString());
            }
        }
    }

    /** Taps the page's or card's install button and returns the app whose store page opened. */
    private static String clickInstall(Activity activity, View page) {
        page.findViewById(R.id.btn_install).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith(STORE));
        // Returns what follows the store prefix, the package name, e.g. dev.com.camerafilter.
        return store.getDataString().substring(STORE.length());
    }

    private static String label(View page) {
        return ((TextView) page.findViewById(R.id.btn_install)).getText().toString();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Adds the package to the shadow package manager, so package lookups in the app find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A quick right-to-left swipe above the page's views, which turns to the next page. */
    private static void fling(View pager) {
        long t = SystemClock.uptimeMillis();
        // Within 20 ms the touch moves from x 600 to x 200, a fast leftward drag of 400 pixels.
        float[] xs = {600, 400, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], xs[i], -5, 0));
        }
    }
}
