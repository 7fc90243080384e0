/*
 * Checks, without any UI, whether the in-app product Genel.URUN has been bought and records this
 * in the default SharedPreferences. run connects a BillingClient; once setup reports OK, checkit
 * queries owned in-app purchases and passes each one to handlePurchase. handlePurchase forwards
 * only purchased Genel.URUN entries to izinvar, which performs the write. izinyok sets the stored
 * premium flag back to false through Genel.saveShared.
 */
package paket.bolum2;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

public class CheckBuy implements PurchasesUpdatedListener {
    private BillingClient mBillingClient;
    /**
     * The activity serves only as the context for building the client. A failed setup or a
     * disconnect leaves the preferences as they were.
     */
    void run(Activity activity) {
        mBillingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    checkit();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, @Nullable List<Purchase> list) {
        switch (billingResult.getResponseCode()) {

            case com.android.billingclient.api.BillingClient.BillingResponseCode.OK:{
                if(list==null)return;
                for(Purchase purchase :list) {
                }
                break;
            }
        }
    }
    void checkit(){
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, list) -> {
            if (list != null) {
           for(Purchase pu :list) {
               handlePurchase(pu);
                }
            }
        });
        // destroy runs as soon as the query has been started, not inside its callback.
        destroy();
    }


    private void handlePurchase(Purchase purchase) {
        // Pending purchases and purchases of other products are ignored.
        if (purchase.getProducts().contains(Genel.URUN) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            izinvar(purchase);
       }
    }

    void izinvar(Purchase purchase){
        // The write is skipped when Genel.mPremium is already true; this method does not set that
        // field itself.
        if (Genel.mPremium)
            return;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Genel.AppContext);
        SharedPreferences.Editor mPreferencesEditor=settings.edit();
        mPreferencesEditor.putBoolean("premium",true);
        mPreferencesEditor.putString("token1",purchase.getPurchaseToken());
        mPreferencesEditor.putString("buy1name",purchase.getPackageName());
        mPreferencesEditor.commit();
    }
    /**
     * Acts only when Genel.mPremium is true, and then stores premium as false; token1 and buy1name
     * keep their values.
     */
    void izinyok(){
        if (!Genel.mPremium)
            return;
        Genel.saveShared("premium",false);
    }

    public void destroy() {
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }
}
