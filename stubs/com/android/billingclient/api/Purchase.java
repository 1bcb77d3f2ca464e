// Stand-in for an owned Play Billing purchase; only a test adds one (BillingClient.addOwnedPurchase).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

    private final String sku;
    private final String type;

    /**
     * @param sku  the product id
     * @param type the product type, e.g. {@link BillingClient.SkuType#INAPP}
     */
    public Purchase(String sku, String type) {
        // The library builds a Purchase from the store's JSON and signature, not from id and type.
        this.sku = sku;
        this.type = type;
    }

    /**
     * The product id.
     */
    public String d() {
        return sku;
    }

    String getType() {
        return type;
    }

    /**
     * The answer to BillingClient.queryPurchases.
     */
    public static final class PurchasesResult {

        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
