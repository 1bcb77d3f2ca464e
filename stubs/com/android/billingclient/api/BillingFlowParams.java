// Stand-in for the Play Billing purchase request: the product id and its type.
package com.android.billingclient.api;

public final class BillingFlowParams {

    final String sku;
    final String skuType;

    private BillingFlowParams(String sku, String skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String sku;
        private String skuType;

        private Builder() {
        }

        /**
         * The product id to buy.
         */
        public Builder a(String sku) {
            this.sku = sku;
            return this;
        }

        /**
         * The product type, e.g. {@link BillingClient.SkuType#INAPP}.
         */
        public Builder b(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku, skuType);
        }
    }
}
