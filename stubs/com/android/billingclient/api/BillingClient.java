// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api), which no registry
// serves here. A billing service is not rebuilt: it connects, holds only the purchases that a test
// records through recordPurchase, and buys nothing. Nothing in the app records a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final List<Purchase> recorded = new ArrayList<>();
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: records a purchase of productId in a Purchase.PurchaseState, as if made on this device. */
    public static Purchase recordPurchase(String productId, int purchaseState) {
        Purchase purchase = new Purchase(productId, purchaseState, "token-" + (recorded.size() + 1));
        recorded.add(purchase);
        return purchase;
    }

    /** For tests only: forgets every recorded purchase. */
    public static void forgetPurchases() {
        recorded.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            listener = purchasesUpdatedListener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Answers at once on the calling thread; the library reports setup later, asynchronously.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(recorded));
    }

    /** Details for each requested product, made from the request alone: its id is its title, with no price. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products)
            details.add(new ProductDetails(product.productId));
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    /**
     * Buys nothing: the answer is ITEM_NOT_OWNED. A purchase that a test recorded completes this flow
     * (OK with that purchase) until it is acknowledged; after that the item is already owned.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        List<Purchase> bought = null;
        for (Purchase purchase : recorded)
            if (purchase.getProducts().contains(productId)) {
                if (purchase.isAcknowledged()) code = BillingResponseCode.ITEM_ALREADY_OWNED;
                else {
                    code = BillingResponseCode.OK;
                    bought = List.of(purchase);
                }
            }
        BillingResult result = new BillingResult(code);
        // The listener runs before launchBillingFlow returns; in the library, purchase updates
        // come later, after the user acts in the purchase screen.
        listener.onPurchasesUpdated(result, bought);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : recorded)
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(code));
    }
}
