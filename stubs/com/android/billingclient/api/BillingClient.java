// Stand-in for the Play billing client (the version the code uses is not served here).
// No Play Store can be had on this host: by default the service is unavailable and nothing is
// owned. Only a test's own calls fill BillingClient.Store; a purchase flow never takes payment.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;

    /** What the store knows; empty and unavailable unless a test's own call sets it. */
    public static final class Store {
        public static boolean available;
        public static final List<ProductDetails> products = new ArrayList<>();
        public static final List<SkuDetails> skuDetails = new ArrayList<>();
        public static final List<Purchase> purchases = new ArrayList<>();

        public static void reset() {
            available = false;
            products.clear();
            skuDetails.clear();
            purchases.clear();
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // Only the listener is checked, because enablePendingPurchases records nothing; the
            // library's build throws when enablePendingPurchases was never called.
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private int code() {
        // Calls made while not ready answer BILLING_UNAVAILABLE here, where the library answers
        // SERVICE_DISCONNECTED.
        return ready ? OK : BILLING_UNAVAILABLE;
    }

    public void startConnection(final BillingClientStateListener listener) {
        main.post(() -> {
            ready = Store.available;
            listener.onBillingSetupFinished(result(ready ? OK : BILLING_UNAVAILABLE));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        // The feature name is ignored, so once ready every feature counts as supported; the
        // library answers FEATURE_NOT_SUPPORTED for a feature the device lacks.
        return result(code());
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> owned = new ArrayList<>();
        if (ready) {
            for (Purchase purchase : Store.purchases) {
                if (params.productType.equals(purchase.getProductType())) owned.add(purchase);
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(result(code()), owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final ArrayList<ProductDetails> found = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product wanted : params.products) {
                for (ProductDetails details : Store.products) {
                    if (details.getProductId().equals(wanted.productId) && details.getProductType().equals(wanted.productType)) found.add(details);
                }
            }
        }
        main.post(() -> listener.onProductDetailsResponse(result(code()), found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final ArrayList<SkuDetails> found = new ArrayList<>();
        if (ready) {
            for (SkuDetails details : Store.skuDetails) {
                if (params.skus.contains(details.getSku()) && details.getType().equals(params.type)) found.add(details);
            }
        }
        main.post(() -> listener.onSkuDetailsResponse(result(code()), found));
    }

    /** Starts a purchase; no payment can be taken here, so a known product ends as cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BILLING_UNAVAILABLE);
        if (!params.isKnown()) return result(ITEM_UNAVAILABLE);
        // No purchase screen opens: the listener always hears USER_CANCELED with null purchases,
        // whereas the library shows Play's purchase flow.
        main.post(() -> purchasesListener.onPurchasesUpdated(result(USER_CANCELED), null));
        return result(OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        int code = ITEM_UNAVAILABLE;
        for (Purchase purchase : Store.purchases) {
            if (ready && purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                code = OK;
            }
        }
        final int answer = ready ? code : BILLING_UNAVAILABLE;
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(answer)));
    }
}
