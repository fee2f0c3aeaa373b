/*
 * Sells four one-time products (everything, pro settings, themes and live wallpapers, ad removal)
 * as separate buttons and records each entitlement. onCreate first labels the buttons from prices
 * cached by PrimeHelper and from stored entitlement flags, then registers a purchase-fail receiver
 * and creates the BillingManager. When billing setup finishes, the four ids are queried through
 * either the ProductDetails or the older SkuDetails API. Each response posts a runnable that
 * relabels one button on the UI thread and caches the price for later visits. Button clicks launch
 * the matching purchase, and onPurchasesUpdated turns purchased items into PrimeHelper calls or
 * default SharedPreferences flags that the next onCreate reads.
 */
package com.jallevia.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import listener.CloseClickListener;
import app.prime.ActionClickListener;
import app.prime.DismissClickListener;
import app.prime.PrimeHelper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.jallevia.ad.billing.BillingManager;
import com.jallevia.launcher.databinding.ActivityPrimeSubSectionBinding;
import com.jallevia.launcher.util.AppUtil;

import java.util.ArrayList;

public class PrimeSubsectionActivity extends AppCompatActivity implements
        BillingManager.BillingCallback, com.android.billingclient.api.SkuDetailsResponseListener, com.android.billingclient.api.ProductDetailsResponseListener, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public BillingManager mBillingManager;
    /**
     * This stays null when onCreate redirects and returns early.
     */
    ActivityPrimeSubSectionBinding activityPrimeSubSectionBinding;
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // For these launcher flags the screen hands off to PrimeActivityShow.start and finishes
        // itself before any layout, receiver or billing manager is created.
        if (Utilities.IS_X_LAUNCHER || Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER) {
            PrimeActivityShow.start(this);
            finish();
            return;
        }
        activityPrimeSubSectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_prime_sub_section);
        activityPrimeSubSectionBinding.primeSubAll.primeSubAll.setOnClickListener(this);
        activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.setOnClickListener(this);
        activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme.setOnClickListener(this);
        activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.setOnClickListener(this);
        // The cached price is empty until a details response has stored it, and in that case the
        // layout's own text stays. With a cached "$4.99" the button reads "$4.99  VIP forever",
        // the same format the runnables below use.
        String purchasePrice = PrimeHelper.getPrice(this, "x_launcher_pro_onetime_buy");
        if (!TextUtils.isEmpty(purchasePrice)) {
            activityPrimeSubSectionBinding.primeSubAll.primeSubAll.setText(
                    purchasePrice + "  VIP forever");
        }
        purchasePrice = PrimeHelper.getPrice(this, "os14_prime_remove_ad");
        if (!TextUtils.isEmpty(purchasePrice)) {
            activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.setText(
                    purchasePrice + "  Remove AD forever");
        }
        purchasePrice = PrimeHelper.getPrice(this, "os14_prime_theme_wp");
        if (!TextUtils.isEmpty(purchasePrice)) {
            activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme.setText(
                    purchasePrice + "  Themes & Live WP");
        }
        purchasePrice = PrimeHelper.getPrice(this, "os14_prime_settings");
        if (!TextUtils.isEmpty(purchasePrice)) {
            activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.setText(
                    purchasePrice + "  Unlock pro settings");
        }
        // This runs after the price labels, so a prime user sees the prime_user text on all four
        // buttons whatever price was cached.
        if (AppUtil.isPrimeUser(this)) {
            activityPrimeSubSectionBinding.primeSubAll.primeSubAll.setText(R.string.prime_user);
            activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.setText(R.string.prime_user);
            activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme.setText(R.string.prime_user);
            activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.setText(R.string.prime_user);
        }
        // Single-item flags override only their own button. onPurchasesUpdated writes
        // is_unlock_feature and is_unlock_theme.
        if (PreferenceManager.getDefaultSharedPreferences(this).
                getBoolean("is_remove_ad", false)) {
            activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.setText(R.string.prime_user);
        }
        if (PreferenceManager.getDefaultSharedPreferences(this).
                getBoolean("is_unlock_feature", false)) {
            activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.setText(R.string.prime_user);
        }
        if (PreferenceManager.getDefaultSharedPreferences(this).
                getBoolean("is_unlock_theme", false)) {
            activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme.setText(R.string.prime_user);
        }
        activityPrimeSubSectionBinding.close.setOnClickListener(new CloseClickListener(this, 4));
        // The action is built from this class's name, so it differs from the one PrimeActivityShow
        // listens for.
        final String intentAction = PrimeSubsectionActivity.class.getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT";
        final IntentFilter filter = new IntentFilter(intentAction);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                if (mBillingManager != null) {
                    // The key extra is handed to the retry button's ActionClickListener together
                    // with the manager. Without a key, no dialog is shown.
                    String key = intent.getStringExtra("key");
                    if (TextUtils.isEmpty(key)) {
                        return;
                    }
                    BillingManager billingManager = mBillingManager;
                    new MaterialAlertDialogBuilder(PrimeSubsectionActivity.this, R.style.LibTheme_MD_Dialog)
                            .setTitle(R.string.prime_fail)
                            .setMessage(R.string.prime_fail_msg)
                            .setNegativeButton(R.string.cancel, new DismissClickListener(0))
                            .setPositiveButton(R.string.lockpattern_retry_button_text,
                                    new ActionClickListener(billingManager, key)).show();
                }
            }
        };
        // The fail broadcast comes from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }
        // The manager is created last, so the receiver above ignores fail broadcasts until it
        // exists. Setup completion comes back to onBillingClientSetupFinished.
        mBillingManager = new BillingManager(this, this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PrimeSubsectionActivity.class);
        // A failed launch is only printed and not rethrown, so callers are never interrupted.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * After the early redirect in onCreate, both the manager and the receiver are null. The null
     * check and the swallowed exception let destruction complete in that case.
     */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (mBillingManager != null) {
            mBillingManager.disconnect();
        }
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Both branches query the same four ids. When in-app products are supported, the
     * ProductDetails query runs with an empty second list. Otherwise the SkuDetails query runs.
     * Both answer to this activity.
     */
    @Override
    public final void onBillingClientSetupFinished() {
        if (mBillingManager == null) {
            return;
        }
        if (mBillingManager.isInAppSupported()) {
            ArrayList skuList = new ArrayList<>();
            skuList.add("x_launcher_pro_onetime_buy");
            skuList.add("os14_prime_settings");
            skuList.add("os14_prime_theme_wp");
            skuList.add("os14_prime_remove_ad");
            mBillingManager.queryProductDetailsAsync(skuList, new ArrayList(), this);
        } else {
            ArrayList skuList = new ArrayList<>();
            skuList.add("x_launcher_pro_onetime_buy");
            skuList.add("os14_prime_settings");
            skuList.add("os14_prime_theme_wp");
            skuList.add("os14_prime_remove_ad");
            mBillingManager.querySkuDetailsAsync(skuList, this);
        }
    }

    /**
     * The default id covers primeSubAll and any view not matched below. A prime user is stopped
     * before any button is checked. mBillingManager is assigned at the end of onCreate, before a
     * click can arrive.
     */
    @Override
    public void onClick(View v) {
        String purchaseSku = "x_launcher_pro_onetime_buy";
        if (AppUtil.isPrimeUser(this)) {
            Toast.makeText(PrimeSubsectionActivity.this, R.string.prime_user, Toast.LENGTH_SHORT).show();
            return;
        }
        if (v == activityPrimeSubSectionBinding.primeSubAll.primeSubAll) {
            purchaseSku = "x_launcher_pro_onetime_buy";
        } else if (v == activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature) {
            if (AppUtil.isFeatureUnlock(this)) {
                Toast.makeText(PrimeSubsectionActivity.this, R.string.prime_user, Toast.LENGTH_SHORT).show();
                return;
            }
            purchaseSku = "os14_prime_settings";
        } else if (v == activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme) {
            if (AppUtil.isThemePrime(this)) {
                Toast.makeText(PrimeSubsectionActivity.this, R.string.prime_user, Toast.LENGTH_SHORT).show();
                return;
            }
            purchaseSku = "os14_prime_theme_wp";
        } else if (v == activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd) {
            if (AppUtil.isPrimeAdRemove(this)) {
                Toast.makeText(PrimeSubsectionActivity.this, R.string.prime_user, Toast.LENGTH_SHORT).show();
                return;
            }
            purchaseSku = "os14_prime_remove_ad";
        }
        mBillingManager.launchPurchase(purchaseSku);
    }

    @Override
    public final void onProductDetailsResponse(@NonNull com.android.billingclient.api.BillingResult billingResult, @NonNull ArrayList skuDetailsList) {
        // Response code 0 is OK in Play Billing. Anything else leaves the labels and cached prices
        // unchanged.
        if (billingResult.getResponseCode() == 0
                && com.android.billingclient.api.a0_2.e(skuDetailsList)) {
            for (int i = 0; i < skuDetailsList.size(); i++) {
                com.android.billingclient.api.ProductDetails productDetails = (com.android.billingclient.api.ProductDetails) skuDetailsList.get(i);
                final String purchaseType = productDetails.getProductId();
                // The one-time offer's formatted price is read because all four ids are one-time
                // products.
                final String purchasePrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                // The label update is posted with runOnUiThread so the view is changed on the main
                // thread, while the price is cached right away for the next onCreate.
                runOnUiThread(new ProductDetailsRunnable(this, purchaseType, purchasePrice));
                PrimeHelper.setPrice(this, purchaseType, purchasePrice);
            }
        }
    }


    /**
     * The price is cached only for a successful, non-empty list, and null entries are skipped.
     */
    @Override
    public final void onSkuDetailsResponse(@NonNull com.android.billingclient.api.BillingResult billingResult, @Nullable ArrayList list) {
        if (billingResult.getResponseCode() == 0
                && list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                com.android.billingclient.api.SkuDetails skuDetails = (com.android.billingclient.api.SkuDetails) list.get(i);
                if (skuDetails != null) {
                    final String purchaseType = skuDetails.getSku();
                    final String purchasePrice = skuDetails.getPrice();
                    // The runnable reads the id from skuDetails when it runs, rather than using
                    // the purchaseType taken here.
                    runOnUiThread(new SkuDetailsRunnable(this, skuDetails, purchasePrice));
                    PrimeHelper.setPrice(this, purchaseType, purchasePrice);
                }
            }
        }
    }

    /**
     * Only the first matching branch runs for each purchase, so one naming both the one-time buy
     * and the settings item only calls setPurchased. Preference writes use commit, so each flag is
     * on disk before the loop moves on.
     */
    @Override
    public final void onPurchasesUpdated(ArrayList purchases) {
        // Only the yearly subscription marks the user as subscribed
        boolean flag = false;
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase) purchases.get(i);
                // State 1 is PURCHASED, and pending purchases grant nothing.
                if (purchase.getPurchaseState() != 1) {
                    continue;
                }
                if (purchase.getProducts().contains("x_launcher_pro_onetime_buy")) {
                    PrimeHelper.setPurchased(getApplicationContext());
                } else if (purchase.getProducts().contains("os14_prime_settings")) {
                    PreferenceManager.getDefaultSharedPreferences(
                            getApplicationContext()).edit().putBoolean("is_unlock_feature", true).commit();
                } else if (purchase.getProducts().contains("os14_prime_theme_wp")) {
                    Context context = getApplicationContext();
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // Themes and live wallpapers are unlocked before the flag is written, and the
                    // flag is what onCreate checks to relabel the theme button.
                    KKStoreTabHostActivity.unlockThemes(context);
                    KKStoreTabHostActivity.unlockLiveWallpapers(context);
                    sharedPreferences.edit().putBoolean("is_unlock_theme", true).commit();
                } else if (purchase.getProducts().contains("os14_prime_remove_ad")) {
                    PrimeHelper.setRemoveAd(getApplicationContext());
                } else if (purchase.getProducts().contains("x_launcher_pro_year")) {
                    flag = true;
                }
            }
        }
        // This runs even when the list is null or has no yearly plan, which records the user as
        // not subscribed.
        PrimeHelper.setSubscribed(this, flag);
    }

    /**
     * Unlike PrimeActivityShow, back closes this screen normally.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This runnable carries one product id and its price from a details response to the UI thread.
     */
    private final static class ProductDetailsRunnable implements Runnable {
        @NonNull
        private final PrimeSubsectionActivity context;
        @NonNull
        private final String type;

        @NonNull
        private final String price;

        public ProductDetailsRunnable(@NonNull PrimeSubsectionActivity context, @NonNull String type, @NonNull String price) {
            this.context = context;
            this.type = type;
            this.price = price;
        }

        public void run() {
            // The response can arrive after the user has left, so a destroyed activity's views are
            // not touched.
            if (context.isDestroyed()) {
                return;
            }
            // Each id picks its button and suffix to match the labels built in onCreate, for
            // example "os14_prime_settings" with "$1.99" gives "$1.99  Unlock pro settings". Ids
            // outside the four do nothing.
            switch (type) {
                case "x_launcher_pro_onetime_buy":
                    context.activityPrimeSubSectionBinding.primeSubAll.primeSubAll.setText(
                            price + "  VIP forever");
                    break;
                case "os14_prime_settings":
                    context.activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.setText(
                            price + "  Unlock pro settings");
                    break;
                case "os14_prime_theme_wp":
                    context.activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme.setText(
                            price + "  Themes & Live WP");
                    break;
                case "os14_prime_remove_ad":
                    context.activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.setText(
                            price + "  Remove AD forever");
                    break;
            }
        }
    }


    /**
     * This is the SkuDetails counterpart of ProductDetailsRunnable and keeps the whole details
     * object rather than only its id.
     */
    private final static class SkuDetailsRunnable implements Runnable {
        @NonNull
        private final PrimeSubsectionActivity activity;
        @NonNull
        private final com.android.billingclient.api.SkuDetails skuDetails;

        @NonNull
        private final String price;

        public SkuDetailsRunnable(@NonNull PrimeSubsectionActivity activity, @NonNull com.android.billingclient.api.SkuDetails skuDetails, @NonNull String price) {
            this.activity = activity;
            this.skuDetails = skuDetails;
            this.price = price;
        }

        public void run() {
            // A destroyed activity is skipped, as in ProductDetailsRunnable.
            if (activity.isDestroyed()) {
                return;
            }
            // The id comes from the stored details, and the same four cases map it to a button
            // with the onCreate suffixes. Unknown ids are ignored.
            switch (skuDetails.getSku()) {
                case "x_launcher_pro_onetime_buy":
                    activity.activityPrimeSubSectionBinding.primeSubAll.primeSubAll.setText(price + "  VIP forever");
                    break;
                case "os14_prime_settings":
                    activity.activityPrimeSubSectionBinding.primeSubUnlockFeature.primeSubUnlockFeature.setText(price + "  Unlock pro settings");
                    break;
                case "os14_prime_theme_wp":
                    activity.activityPrimeSubSectionBinding.primeSubUnlockTheme.primeSubUnlockTheme.setText(price + "  Themes & Live WP");
                    break;
                case "os14_prime_remove_ad":
                    activity.activityPrimeSubSectionBinding.primeSubRemoveAd.primeSubRemoveAd.setText(price + "  Remove AD forever");
                    break;
            }
        }
    }
}
