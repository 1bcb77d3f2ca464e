/*
 * Tests of the purchase screen against an in-memory BillingClient store. Listed products supply
 * the shown price, a purchase attempt ends as a logged cancellation, and owned purchases set two
 * preference flags. ScanMainActivity then reads those flags to hide its ad and key views. The
 * store and the PrefsHelper instance are static, so both are reset around every test.
 */
package dev.com.barcodescanner.feature.purchased;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import dev.com.barcodescanner.feature.main.activity.ScanMainActivity;
import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.qrcodefastest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchasedActivityTest {

    /**
     * Product ids under which the products and purchases are registered in the store.
     */
    private static final String VIP = "key_upgrade_vip_version";
    private static final String NO_ADS = "key_remove_ads";

    @Before
    @After
    public void resetStore() {
        // Runs both before and after each test, so neither store contents nor a cached preferences
        // instance carries over.
        BillingClient.clearStore();
        PrefsHelper.instance = null;
    }

    @Test
    public void showsThePriceAndACancelledPurchaseLeavesTheFlagsOff() {
        BillingClient.addListedProduct(new SkuDetails(VIP, BillingClient.SkuType.INAPP, "$4.99"));
        BillingClient.addListedProduct(new SkuDetails(NO_ADS, BillingClient.SkuType.INAPP, "$1.99"));
        PurchasedActivity vip = Robolectric.buildActivity(PurchasedActivity.class).setup().get();
        // The label shows the remove-ads price, $1.99, not the VIP one.
        assertEquals("$1.99", ((TextView) vip.findViewById(R.id.txt_buy_vip)).getText().toString());

        vip.findViewById(R.id.layout_buy_now).performClick();
        // Drains the main looper so the purchase flow's outcome is delivered and logged under the
        // BillingClient tag before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
                .anyMatch(log -> log.msg.contains(NO_ADS + " cancelled")));
        assertFalse(flag("EXTRA_UPGRADE_VIP_VERSION"));
        assertFalse(flag("EXTRA_REMOVE_ALL_ADS"));

        vip.findViewById(R.id.btnBack).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void ownedPurchasesSetTheFlagsThatHideAdsAndKeysAndNothingOwnedClearsThem() {
        BillingClient.addOwnedPurchase(new Purchase(VIP, BillingClient.SkuType.INAPP));
        BillingClient.addOwnedPurchase(new Purchase(NO_ADS, BillingClient.SkuType.INAPP));
        // Setup alone is enough: the owned purchases are read while the screen is created.
        Robolectric.buildActivity(PurchasedActivity.class).setup();
        assertTrue(flag("EXTRA_UPGRADE_VIP_VERSION"));
        assertTrue(flag("EXTRA_REMOVE_ALL_ADS"));
        Activity main = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.layout_admob).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_key_mutil).getVisibility());

        // With nothing owned, a fresh purchase screen turns both flags back off, and the main
        // screen shows its ad and key views again.
        BillingClient.clearStore();
        Robolectric.buildActivity(PurchasedActivity.class).setup();
        assertFalse(flag("EXTRA_UPGRADE_VIP_VERSION"));
        assertFalse(flag("EXTRA_REMOVE_ALL_ADS"));
        main = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_admob).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_key_mutil).getVisibility());
    }

    private static boolean flag(String key) {
        // Unset keys read as false.
        return PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean(key, false);
    }
}
