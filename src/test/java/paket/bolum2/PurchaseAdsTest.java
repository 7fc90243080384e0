/*
 * Tests BuyNow and MainActivity's premium and ad handling against the BillingClient whose
 * purchases sit in a static list. A test fills that list with recordPurchase, and the @After
 * clears it. The app's premium state is read from the "premium" key of the default
 * SharedPreferences. Ads and consent are checked through the reklam layout and private fields read
 * by reflection, after the main looper is idled so that posted work has run.
 */
package paket.bolum2;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paket.bolum2.Screens.*;

/** Jobs 14 and 15: buying through the billing stand-in, the start-up check, ads and consent. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAdsTest {

    /**
     * The recorded list is static and outlives each test's app, so without clearing it, a purchase
     * recorded in one test would turn the next test's start into premium.
     */
    @After
    public void forgetPurchases() {
        BillingClient.forgetPurchases();
    }

    /**
     * Reads false when the app has never written the key.
     */
    static boolean premium() {
        return PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("premium", false);
    }

    /** BuyNow as the app opens it: from MainActivity's drawer. */
    static BuyNow buyNow() {
        MainActivity main = main();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.buynow));
        // BuyNow is built from the intent that MainActivity started for a result, so it gets
        // whatever extras the drawer item passes.
        return Robolectric.buildActivity(BuyNow.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    static String text(BuyNow buy, int id) {
        return ((TextView) buy.findViewById(id)).getText().toString();
    }

    @Test
    public void withNoPurchaseBuyNowShowsTheProductAndBuyingLeavesTheAppUnpaid() {
        BuyNow buy = buyNow();
        // The product details are made from the requested id alone, so the title shown is
        // Genel.URUN, followed by a space that BuyNow adds.
        assertEquals(Genel.URUN + " ", text(buy, R.id.baslik1));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.buy1).getVisibility());
        // With nothing recorded, launchBillingFlow answers ITEM_NOT_OWNED, so the message is shown
        // and premium stays false.
        buy.findViewById(R.id.buy1).performClick();
        assertEquals("Item has not been bought ! ", text(buy, R.id.aciklama));
        assertFalse(premium());
    }

    @Test
    public void withARecordedPurchaseBuyNowSaysItWasBought() {
        // The purchase is recorded before BuyNow starts, so BuyNow's purchase query finds it and
        // hides the buy button.
        BillingClient.recordPurchase(Genel.URUN, Purchase.PurchaseState.PURCHASED);
        BuyNow buy = buyNow();
        assertEquals("Uygulamayı satın aldınız !", text(buy, R.id.aciklama));
        assertEquals(View.GONE, buy.findViewById(R.id.buy1).getVisibility());
    }

    @Test
    public void aCompletedPurchaseMakesThePremiumAndThenIsAlreadyOwned() {
        BuyNow buy = buyNow();
        // The purchase is recorded after BuyNow is up, so its start finds nothing, and the click
        // completes the flow with OK and this unacknowledged purchase.
        Purchase purchase = BillingClient.recordPurchase(Genel.URUN, Purchase.PurchaseState.PURCHASED);
        buy.findViewById(R.id.buy1).performClick();
        assertEquals(buy.getString(R.string.saleok), text(buy, R.id.aciklama));
        assertEquals(View.GONE, buy.findViewById(R.id.buy1).getVisibility());
        assertTrue(premium());
        assertTrue(purchase.isAcknowledged());
        // The purchase is acknowledged now, so the same click answers ITEM_ALREADY_OWNED.
        buy.findViewById(R.id.buy1).performClick();
        assertEquals(buy.getString(R.string.alreadybuyed), text(buy, R.id.aciklama));
    }

    @Test
    public void checkBuyTurnsARecordedPurchaseIntoPremiumAndAPremiumStartHasNoAds() {
        BillingClient.recordPurchase(Genel.URUN, Purchase.PurchaseState.PURCHASED);
        // The first start runs the purchase check, which writes premium; the second start below
        // then begins as premium.
        main();
        assertTrue(premium());
        MainActivity main = main();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.reklam)).getChildCount());
        // As premium, the banner, the interstitial and consent are never set up, and the buy item
        // is hidden from the drawer.
        assertNull(ReflectionHelpers.getField(main, "mInterstitial"));
        assertNull(ReflectionHelpers.getField(main, "consentInformation"));
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.buynow).isVisible());
    }

    @Test
    public void withoutPremiumTheBannerInterstitialAndConsentRun() {
        MainActivity main = main();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout reklam = main.findViewById(R.id.reklam);
        assertEquals(1, reklam.getChildCount());
        assertTrue(reklam.getChildAt(0) instanceof AdView);
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.buynow).isVisible());
        assertNotNull(ReflectionHelpers.getField(main, "consentInformation"));
        // Consent information is requested, but no consent form is held after the looper is idled.
        assertNull(ReflectionHelpers.getField(main, "consentForm"));
        Object first = ReflectionHelpers.getField(main, "mInterstitial");
        assertNotNull(first);
        // Swaps one to three make getReklam answer false, so the same interstitial object stays.
        for (int i = 1; i <= 3; i++) main.findViewById(R.id.changelang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, ReflectionHelpers.getField(main, "mInterstitial"));
        // the 4th swap shows the ad, and a new one is loaded
        main.findViewById(R.id.changelang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, ReflectionHelpers.getField(main, "mInterstitial"));
        assertNotNull(ReflectionHelpers.getField(main, "mInterstitial"));
    }

    // The rules they rest on

    @Test
    public void getReklamAnswersOnEveryFourthCall() {
        MainActivity main = main();
        StringBuilder answers = new StringBuilder();
        // Counting calls from 1, the answer is true on calls 4 and 8 and false on the others,
        // which gives "FFFTFFFT".
        for (int i = 1; i <= 8; i++) answers.append(main.getReklam() ? 'T' : 'F');
        assertEquals("FFFTFFFT", answers.toString());
    }

    @Test
    public void onlyAPurchasedStateOfTheAppsProductMakesThePremium() {
        BillingClient.recordPurchase("another_product", Purchase.PurchaseState.PURCHASED);
        // Neither a purchase of another product nor a PENDING purchase of this one may set premium
        // at start.
        BillingClient.recordPurchase(Genel.URUN, Purchase.PurchaseState.PENDING);
        main();
        assertFalse(premium());
        BuyNow buy = buyNow();
        // handlePurchase is called directly with a PENDING purchase, skipping the billing flow;
        // premium must still stay false.
        ReflectionHelpers.callInstanceMethod(buy, "handlePurchase",
                ReflectionHelpers.ClassParameter.from(Purchase.class, BillingClient.recordPurchase(Genel.URUN, Purchase.PurchaseState.PENDING)));
        assertFalse(premium());
    }
}
