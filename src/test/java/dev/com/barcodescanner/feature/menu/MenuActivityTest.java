/*
 * Robolectric tests for the menu screen. One test checks where each row leads and that the ad slot
 * falls back to the promo pager. Another checks that both the back icon and the system back return
 * to the scanner, and a third checks that either purchase flag stored through PrefsHelper hides
 * the whole ad slot. Each destination is read from the next started activity's component or
 * action.
 */
package dev.com.barcodescanner.feature.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import dev.com.barcodescanner.AppConstants;
import dev.com.barcodescanner.feature.crossnew.CrossNewActivity;
import dev.com.barcodescanner.feature.history.HistoryActivity;
import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.purchased.PurchasedActivity;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.qrcodefastest.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Before
    public void resetPrefs() {
        // Clears PrefsHelper's static instance so each test gets a helper for its own application.
        PrefsHelper.instance = null;
    }

    @Test
    public void rowsOpenTheirScreensAndTheAdSlotFallsBackToThePromoPager() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);
        // Share and check-update must both carry the app's store page, as the shared text and as
        // the view URI.
        String store = "https://play.google.com/store/apps/details?id=dev.com.qrcodefastest";

        // The banner fails (no fill), so the promo pager shows instead of the ad and the spinner.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.spin_kit_ads).getVisibility());

        menu.findViewById(R.id.layout_share_app).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        menu.findViewById(R.id.layout_check_update).performClick();
        Intent update = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(store, update.getDataString());

        menu.findViewById(R.id.layout_policy).performClick();
        // The policy row is only checked to open an https address.
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("https://"));

        menu.findViewById(R.id.layout_bubble).performClick();
        // The bubble row opens a chooser whose wrapped intent mails AppConstants.EMAIL.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(AppConstants.EMAIL, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        menu.findViewById(R.id.img_banner_vip).performClick();
        assertEquals(PurchasedActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.img_iap).performClick();
        assertEquals(CrossNewActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.layout_history).performClick();
        assertEquals(HistoryActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        // Only the history row is checked to finish the menu after starting its screen.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backAndTheBackIconReturnToTheScanner() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.img_back).performClick();
        Intent scanner = shadowOf(menu).getNextStartedActivity();
        assertEquals(ScanMainActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner intent must include FLAG_ACTIVITY_CLEAR_TOP; the bitmask test allows other
        // flags as well.
        assertTrue((scanner.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(menu.isFinishing());

        // A fresh menu is used for the back press because the first one is already finishing.
        MenuActivity other = Robolectric.buildActivity(MenuActivity.class).setup().get();
        other.onBackPressed();
        assertEquals(ScanMainActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void eitherPurchaseFlagHidesTheAdSlot() {
        // Each flag is tried alone. The flag is stored as true, then reset to false after the
        // check, so the stored value does not carry into the next round and the next plain menu
        // still shows the ad slot.
        for (String flag : new String[]{"EXTRA_UPGRADE_VIP_VERSION", "EXTRA_REMOVE_ALL_ADS"}) {
            PrefsHelper.instance = null;
            MenuActivity plain = Robolectric.buildActivity(MenuActivity.class).setup().get();
            assertEquals(View.VISIBLE, plain.findViewById(R.id.layout_ads).getVisibility());
            PrefsHelper.getInstance(plain).putBoolean2(flag, true);
            MenuActivity paid = Robolectric.buildActivity(MenuActivity.class).setup().get();
            // The flag name is the assertion message, so a failure shows which flag did not hide
            // the slot.
            assertEquals(flag, View.GONE, paid.findViewById(R.id.layout_ads).getVisibility());
            PrefsHelper.getInstance(paid).putBoolean2(flag, false);
        }
    }
}
