// Stand-in for a Play Billing product listing; only a test adds one (BillingClient.addListedProduct).
package com.android.billingclient.api;

public final class SkuDetails {

    private final String sku;
    private final String type;
    private final String price;

    /**
     * @param sku   the product id
     * @param type  the product type, e.g. {@link BillingClient.SkuType#INAPP}
     * @param price the price as the store shows it, e.g. "$1.99"
     */
    public SkuDetails(String sku, String type, String price) {
        // The library's SkuDetails parses these from the store's JSON instead.
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    /**
     * The price as the store shows it.
     */
    public String a() {
        return price;
    }

    /**
     * The product id.
     */
    public String b() {
        return sku;
    }

    String getType() {
        return type;
    }
}
