// Stand-in for Google Play Billing's QueryPurchasesParams (com.android.billingclient.api).
package com.android.billingclient.api;

/**
 * Drops the product type Play Billing keeps.
 */
public class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String type) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
