// Stand-in for the Play Billing client: a store that answers unpaid. Setup succeeds, nothing is
// listed or owned unless a test adds it, and every billing flow ends with the user cancelling.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    public static final class SkuType {

        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static final class BillingResponse {

        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponse() {
        }
    }

    /**
     * What the store lists and what the user owns; empty unless a test adds to them.
     */
    private static final List<SkuDetails> listedProducts = new ArrayList<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    /**
     * Answers go to the main thread after the call returns, as the store's do.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: makes the store list a product.
     */
    public static void addListedProduct(SkuDetails skuDetails) {
        listedProducts.add(skuDetails);
    }

    /**
     * For tests only: makes the user own a purchase.
     */
    public static void addOwnedPurchase(Purchase purchase) {
        ownedPurchases.add(purchase);
    }

    /**
     * For tests only: empties the listed products and the owned purchases again.
     */
    public static void clearStore() {
        listedProducts.clear();
        ownedPurchases.clear();
    }

    public static Builder newBuilder(Context context) {
        // context is not used here; the Play Billing client binds to the Play Store service
        // through it.
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            // Setup always succeeds here; the library's connection can fail or drop.
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The owned purchases of the given type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getType().equals(skuType)) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    /**
     * Answers OK with the listed products that the params ask for, in the order they were listed.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> answer = new ArrayList<>();
        for (SkuDetails skuDetails : listedProducts) {
            if (skuDetails.getType().equals(params.getType())
                    && params.getSkusList().contains(skuDetails.b())) {
                answer.add(skuDetails);
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.OK, answer));
    }

    /**
     * No purchase screen can be shown here, so the flow ends as if the user cancelled it.
     */
    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The library's launchBillingFlow returns a response code and shows the store's purchase
        // screen; this one returns nothing and reports USER_CANCELED.
        Log.i("BillingClient", "no purchase screen here; " + params.sku + " cancelled");
        handler.post(() -> listener.onPurchasesUpdated(BillingResponse.USER_CANCELED,
                Collections.emptyList()));
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // No listener check here; the library's build throws when none is set.
            return new BillingClient(listener);
        }
    }
}
