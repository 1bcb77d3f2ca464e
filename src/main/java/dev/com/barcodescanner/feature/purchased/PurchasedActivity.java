/*
 * Shows a full-screen purchase page and keeps the two ad-related preference flags in line with the
 * user's in-app purchases. onCreate connects a BillingClient. Once setup finishes, owned purchases
 * are read into the "EXTRA_UPGRADE_VIP_VERSION" and "EXTRA_REMOVE_ALL_ADS" flags that other
 * screens check, and the text for txtBuyVip is loaded. The buy button queries details for both
 * SKUs and launches the billing flow. The result comes back through onPurchasesUpdated, which sets
 * the same flags and logs an analytics event.
 */
package dev.com.barcodescanner.feature.purchased;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import dev.com.barcodescanner.feature.util.PrefsHelper;
import dev.com.qrcodefastest.R;

import java.util.Arrays;
import java.util.List;

public class PurchasedActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Assigned by PurchasedActivity_ViewBinding during ButterKnife.bind; loadPrice writes into it.
     */
    TextView txtBuyVip;
    private BillingClient billingClient;
    private FirebaseAnalytics analytics;
    /**
     * Starts true and nothing in this class changes it, so buyNow takes the first branch and uses
     * the second entry of the SKU list.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, and ButterKnife.bind after it,
        // so that the bound views already exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_purchased);
        ButterKnife.bind(this);
        analytics = FirebaseAnalytics.getInstance(this);
        setupBilling();
    }

    /**
     * Reached only through the click listeners that PurchasedActivity_ViewBinding installs on
     * btnBack and layout_buy_now.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.layout_buy_now:
                buyNow();
                break;
        }
    }

    /**
     * Works only once the connection from setupBilling is ready; otherwise it just shows a toast.
     * The details query is asynchronous, and the billing flow is launched from its callback.
     */
    private void buyNow() {
        if (billingClient.isReady()) {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(Arrays.asList("key_upgrade_vip_version", "key_remove_ads")).setType(BillingClient.SkuType.INAPP);
            SkuDetailsParams skuDetailsParams = params.build();
            billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                    if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                        BillingFlowParams.Builder builder;
                        if (firstLoad)
                            builder = BillingFlowParams.newBuilder().a(skuDetailsList.get(1).b()).b(BillingClient.SkuType.INAPP);
                        else if (!firstLoad)
                            builder = BillingFlowParams.newBuilder().a(skuDetailsList.get(0).b()).b(BillingClient.SkuType.INAPP);
                        else return;
                        BillingFlowParams flowParams = builder.build();
                        billingClient.launchBillingFlow(PurchasedActivity.this, flowParams);
                    }
                }
            });

        } else {
            Toast.makeText(this, getString(R.string.billing_not_ready), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from onBillingSetupFinished, so the client is normally ready; it asks for the same
     * two SKUs and puts the a() value of the second entry into txtBuyVip.
     */
    private void loadPrice() {
        if (billingClient.isReady()) {
            // get price
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(Arrays.asList("key_upgrade_vip_version", "key_remove_ads")).setType(BillingClient.SkuType.INAPP);
            SkuDetailsParams skuDetailsParams = params.build();
            billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            txtBuyVip.setText(skuDetailsList.get(1).a());
                        }
                    }
                }

            });
        }
    }

    /**
     * The activity itself is registered as the PurchasesUpdatedListener, and every purchase check
     * and the price load wait for onBillingSetupFinished.
     */
    private void setupBilling() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(int responseCode) {
                // check purchases
                List<Purchase> purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                // A null or empty list clears both flags. A non-empty list only sets flags to true
                // for matching entries and leaves any unmatched flag as stored. Each entry is
                // matched by substring on d(), and the VIP SKU is checked first, so one entry sets
                // at most one flag.
                if (purchases != null && purchases.size() > 0) {
                    for (int i = 0; i < purchases.size(); i++) {
                        if (purchases.get(i).d().contains("key_upgrade_vip_version")) {
                            PrefsHelper.getInstance(PurchasedActivity.this).putBoolean2("EXTRA_UPGRADE_VIP_VERSION", true);
                        } else if (purchases.get(i).d().contains("key_remove_ads")) {
                            PrefsHelper.getInstance(PurchasedActivity.this).putBoolean2("EXTRA_REMOVE_ALL_ADS", true);
                        }
                    }
                } else {
                    PrefsHelper.getInstance(PurchasedActivity.this).putBoolean2("EXTRA_UPGRADE_VIP_VERSION", false);
                    PrefsHelper.getInstance(PurchasedActivity.this).putBoolean2("EXTRA_REMOVE_ALL_ADS", false);
                }
                loadPrice();
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Uses the same matching as setup but never clears a flag; the analytics event is logged
        // for any non-empty list.
        if (purchases != null && purchases.size() > 0) {
            for (int i = 0; i < purchases.size(); i++) {
                if (purchases.get(i).d().contains("key_upgrade_vip_version")) {
                    PrefsHelper.getInstance(PurchasedActivity.this).putBoolean2("EXTRA_UPGRADE_VIP_VERSION", true);
                } else if (purchases.get(i).d().contains("key_remove_ads")) {
                    PrefsHelper.getInstance(PurchasedActivity.this).putBoolean2("EXTRA_REMOVE_ALL_ADS", true);
                }
            }
            analytics.logEvent("TRACKING_BUY_IAP_SUCCESS", new Bundle());
        }
    }
}
