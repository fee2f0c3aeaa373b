/*
 * Fetches product details for two product types, in-app and subscription, and refreshes the
 * manager's cached lists. run issues one asynchronous query per type, in-app first. Each answer
 * goes to the caller's listener first, so the listener can be called twice. A successful answer
 * then replaces the matching cache list in BillingManager. The two callbacks run independently and
 * each touches only its own list.
 */
package com.jallevia.ad.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.a0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the details of the in-app and the subscription products, hands each answer to the
 * listener and keeps the details in the manager for the purchase flow.
 */
final class SettingDialogClickListener implements Runnable {
    final BillingManager manager;
    final ArrayList inAppIds;
    final ProductDetailsResponseListener listener;
    final ArrayList subsIds;

    SettingDialogClickListener(BillingManager manager, ArrayList inAppIds, ProductDetailsResponseListener listener, ArrayList subsIds) {
        this.manager = manager;
        this.inAppIds = inAppIds;
        this.listener = listener;
        this.subsIds = subsIds;
    }

    @Override
    public final void run() {
        query(inAppIds, "inapp", manager.inAppProductDetails);
        query(subsIds, "subs", manager.subsProductDetails);
    }

    private void query(List ids, String type, final ArrayList cache) {
        // When a0_2.e returns false for the ids, no query is sent for this type and its cache
        // keeps its old contents.
        if (!a0_2.e(ids)) {
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object id : ids) {
            // Each id is cast to String, so the lists must hold product id strings.
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String) id).setProductType(type).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        manager.billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull ArrayList productDetails) {
                listener.onProductDetailsResponse(billingResult, productDetails);
                // The listener hears every outcome, failures included. The cache changes only on
                // response code 0 (OK) with details that pass a0_2.e, so a failed query never
                // empties it.
                if (billingResult.getResponseCode() == 0 && a0_2.e(productDetails)) {
                    // The list is cleared and refilled while holding its own monitor, so code that
                    // locks the same list sees either the old contents or the new, never a
                    // half-filled list.
                    synchronized (cache) {
                        cache.clear();
                        cache.addAll(productDetails);
                    }
                }
            }
        });
    }
}
