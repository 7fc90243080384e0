/*
 * Sells the single in-app product Genel.URUN from a transparent dialog-style screen. onCreate
 * hides the buy button and connects a BillingClient. When setup reports OK, queryPurchases checks
 * for owned in-app purchases. If none come back, getList loads the product's details, shows them,
 * stores them in mskuDetails and reveals the button. A tap starts the Play purchase flow through
 * buyProduct, and its results come back to onPurchasesUpdated. That method hands each purchase to
 * handlePurchase, which writes the premium flag and token to the default SharedPreferences and
 * acknowledges the purchase. onDestroy closes the billing connection.
 */
package paket.bolum2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

public class BuyNow extends Activity implements PurchasesUpdatedListener {
    private BillingClient mBillingClient;
    Button buy1;
    TextView aciklama, detay1, baslik1;
    /**
     * Holds this activity for launchBillingFlow, which needs an Activity and is called from code
     * where this would mean an inner object.
     */
    Activity activity;
    /**
     * Details of Genel.URUN as delivered by getList; null until that query succeeds, and
     * buyProduct hands it to the billing flow.
     */
    ProductDetails mskuDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buynow);
        // A transparent window background lets whatever lies behind show around the buynow
        // layout's own views.
        this. getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.activity =this;
        aciklama=(TextView)findViewById(R.id.aciklama);
        buy1 = (Button)findViewById(R.id.buy1);
        baslik1=(TextView)findViewById(R.id.baslik1);
        detay1=(TextView)findViewById(R.id.detay1);
        // The button stays hidden until product details have loaded, so buyProduct cannot run
        // while mskuDetails is still null.
        enableOrDisableButtons(false);
        buy1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buyProduct("1");
            }
        });
        // With pending purchases enabled, unpaid purchases can arrive in PENDING state;
        // handlePurchase grants access only once one reaches PURCHASED. Purchase results reach
        // this activity through onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Connecting is asynchronous, so the first billing query starts from
        // onBillingSetupFinished, once the client is ready.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    queryPurchases();
                } else {
                    aciklama.setText("Please check your google account !");
                    enableOrDisableButtons(false);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Hides the buy button because no purchase can be launched without a connection.
                enableOrDisableButtons(false);
                aciklama.setText("Can not connect to payment service");
            }
        });
    }
    private void queryPurchases() {
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, list) -> {
                    // gelmedi stays true when the list is null or empty. Any returned in-app
                    // purchase, whatever its product or state, clears it and shows the owned
                    // message instead of loading the product.
                    boolean gelmedi=true;
            if (list != null) {
                for (Purchase purchase : list) {
                    gelmedi=false;
                    aciklama.setText("Uygulamayı satın aldınız !");
                }
            }
            // Nothing purchased yet: load the product so it can be bought
            if (gelmedi)
            getList();
        });
    }

    /**
     * Requests details for the one product Genel.URUN. Only an OK response containing that exact
     * ID fills the screen and reveals the buy button.
     */
    void getList(){
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(Genel.URUN).setProductType(BillingClient.ProductType.INAPP).build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
               if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    if (list != null) {
                        for (ProductDetails pro:list) {
                            String id = pro.getProductId();
                            if (Genel.URUN.equals(id))
                                detay1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        detay1.setText(pro.getDescription());
                                        baslik1.setText(pro.getTitle()+" "+pro.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                        mskuDetails = pro;
                                        enableOrDisableButtons(true);
                                    }
                                });

                        }
                    }
                }
            }
        });

    }

    private void handlePurchase(Purchase purchase) {
        // Purchases that are still pending and purchases of other products are skipped here.
        if (purchase.getProducts().contains(Genel.URUN)&& purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            int pusta=purchase.getPurchaseState();
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Genel.AppContext);
            SharedPreferences.Editor mPreferencesEditor=settings.edit();
            mPreferencesEditor.putBoolean("premium",true);
            mPreferencesEditor.putString("token1",purchase.getPurchaseToken());
            mPreferencesEditor.putString("buy1name",purchase.getPackageName());

            // commit writes synchronously, so the premium flag and token are stored before the
            // screen changes below.
            mPreferencesEditor.commit();
            aciklama.setText(Genel.GetString("saleok"));
            buy1.setVisibility(View.GONE);
            // Play Billing refunds purchases that are never acknowledged, so only unacknowledged
            // ones are sent. The empty listener ignores the result of the acknowledgement.
            if(! purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener= result-> {
                };
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }

    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Example: an OK code with a null list fails the first test and no other branch, so the
        // last else shows "Unknown error. Response code: 0".
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingResponseCode.USER_CANCELED) {
            // Cancelled by the user: nothing to show
        } else if (responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            aciklama.setText(R.string.alreadybuyed);
        } else if (responseCode == BillingResponseCode.ITEM_NOT_OWNED) {
            aciklama.setText("Item has not been bought ! ");
        } else {
            aciklama.setText("Unknown error. Response code: " + responseCode);
        }
    }

    /**
     * Only visibility changes; GONE also takes the button out of the layout.
     */
    void enableOrDisableButtons(boolean enable) {
        if (enable) {
            buy1.setVisibility(View.VISIBLE);

        }
        else
            buy1.setVisibility(View.GONE);
    }


    /**
     * Must run only after mskuDetails is set, which the hidden button ensures. The returned result
     * is not examined; the outcome of the purchase arrives later in onPurchasesUpdated.
     */
    private void buyProduct(String ss) {
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =new ArrayList<>();
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(mskuDetails).build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        BillingResult result=mBillingClient.launchBillingFlow(activity, billingFlowParams);
      }


    /**
     * The connection is ended only when the client reports ready; otherwise the field keeps its
     * client.
     */
    public void destroy() {
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }
}
