/*
 * Robolectric tests for the purchase screens and BillingManager, driven by the static state of
 * BillingClient.Store. Each test sets whether the store is available and which products and
 * purchases it holds, and tearDown resets that state. The cases are product labels and the cached
 * price, the retry dialog when the store is unavailable, a buy flow for a known product that
 * grants nothing, and a purchase that is not delivered when its signature fails. Two activities
 * are also checked: the upgrade dialog saves don't-show-again, and the promo shows the prime-user
 * toast and ignores back.
 */
package com.jallevia.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.jallevia.launcher.PrimeActivityShow;
import com.jallevia.launcher.PrimeSubsectionActivity;
import com.jallevia.launcher.util.AppUtil;
import com.model.x.launcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BillingClient.Store.reset();
    }

    /**
     * Drains the main looper so posted billing callbacks and view updates run before the checks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStoreShowsItsFourProductsWithTheirPricesAndCachesThem() {
        BillingClient.Store.available = true;
        BillingClient.Store.products.add(new ProductDetails("x_launcher_pro_onetime_buy", "$4.99"));
        BillingClient.Store.products.add(new ProductDetails("os14_prime_remove_ad", "$1.99"));

        PrimeSubsectionActivity activity = Robolectric.buildActivity(PrimeSubsectionActivity.class).setup().get();
        idle();

        // Each label is the price, two spaces, then the product text. unlock_feature has no
        // product, so it shows only its text.
        assertEquals("$4.99  VIP forever", ((TextView) activity.findViewById(R.id.prime_sub_all)).getText().toString());
        assertEquals("$1.99  Remove AD forever", ((TextView) activity.findViewById(R.id.prime_sub_remove_ad)).getText().toString());
        assertEquals("Unlock pro settings", ((TextView) activity.findViewById(R.id.prime_sub_unlock_feature)).getText().toString());
        // The price is cached in the default preferences under the product id plus _price.
        assertEquals("$4.99", PreferenceManager.getDefaultSharedPreferences(context).getString("x_launcher_pro_onetime_buy_price", ""));

        // After reset the store is empty, yet a new activity still shows $4.99, so the label falls
        // back to the cached price.
        BillingClient.Store.reset();
        PrimeSubsectionActivity again = Robolectric.buildActivity(PrimeSubsectionActivity.class).setup().get();
        idle();
        assertEquals("$4.99  VIP forever", ((TextView) again.findViewById(R.id.prime_sub_all)).getText().toString());
    }

    @Test
    public void withoutTheStoreABuyEndsInTheRetryDialogAndStaysUnpaid() {
        PrimeSubsectionActivity activity = Robolectric.buildActivity(PrimeSubsectionActivity.class).setup().get();
        idle();

        // With the store unavailable, tapping unlock theme shows an AlertDialog, and theme prime
        // stays off.
        activity.findViewById(R.id.prime_sub_unlock_theme).performClick();
        idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(AppUtil.isThemePrime(activity));
    }

    @Test
    public void aKnownProductsFlowTakesNoPayment() {
        BillingClient.Store.available = true;
        BillingClient.Store.products.add(new ProductDetails("x_launcher_pro_onetime_buy", "$4.99"));
        PrimeActivityShow activity = Robolectric.buildActivity(PrimeActivityShow.class).setup().get();
        idle();

        // With the product known, tapping go_to_gp grants no prime and shows no dialog.
        activity.findViewById(R.id.go_to_gp).performClick();
        idle();

        assertFalse(AppUtil.isPrimeUser(activity));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPurchaseWhoseSignatureFailsIsNotPrime() throws Exception {
        BillingClient.Store.available = true;
        // A purchased-state record carrying a signature string that fails verification. The
        // callback receives an empty list and the user is not prime.
        BillingClient.Store.purchases.add(new Purchase(
                "{\"productId\":\"x_launcher_pro_onetime_buy\",\"purchaseState\":1,\"purchaseToken\":\"t1\"}", "c2lnbmF0dXJl"));
        final ArrayList<Object> delivered = new ArrayList<>();
        PrimeActivityShow activity = Robolectric.buildActivity(PrimeActivityShow.class).setup().get();
        new BillingManager(activity, new BillingManager.BillingCallback() {
            @Override
            public void onBillingClientSetupFinished() {
            }

            @Override
            public void onPurchasesUpdated(ArrayList purchases) {
                delivered.add(purchases.size());
            }
        });
        idle();

        assertEquals(0, delivered.get(0));
        assertFalse(AppUtil.isPrimeUser(activity));
    }

    @Test
    public void upgradeLaterSavesDontShowAgainAndCloses() {
        ActivityController<UpgradePrimeDialogActivity> controller = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup();
        UpgradePrimeDialogActivity activity = controller.get();
        // Ticking no_show_popup_prime before tapping latter saves the flag in
        // launcher_extra_pre_name and finishes the activity.
        activity.findViewById(R.id.no_show_popup_prime).performClick();

        activity.findViewById(R.id.latter).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(context.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("no_show_popup_prime", false));
    }

    @Test
    public void thePromoTellsAPrimeUserAndIgnoresBack() {
        // is_purchased in the default preferences makes go_to_gp toast prime_user. Back does not
        // finish the activity; only close does.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_purchased", true).commit();
        PrimeActivityShow activity = Robolectric.buildActivity(PrimeActivityShow.class).setup().get();

        activity.findViewById(R.id.go_to_gp).performClick();
        activity.onBackPressed();

        assertEquals(context.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
