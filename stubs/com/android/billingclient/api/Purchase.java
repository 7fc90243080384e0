// Stand-in for Google Play Billing's Purchase (com.android.billingclient.api): one recorded purchase.
package com.android.billingclient.api;

import java.util.List;

/**
 * Returns a fixed package name, unlike Play Billing, which reads it from the purchase record.
 */
public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String productId, token;
    private final int state;
    boolean acknowledged;

    Purchase(String productId, int state, String token) {
        this.productId = productId;
        this.state = state;
        this.token = token;
    }

    public List<String> getProducts() {
        return List.of(productId);
    }

    public int getPurchaseState() {
        return state;
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getPackageName() {
        return "paket.bolum2";
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
