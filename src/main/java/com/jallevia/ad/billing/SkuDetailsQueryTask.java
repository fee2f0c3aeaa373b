/*
 * Queries SKU details for a list of ids of the fixed type "inapp" and hands the raw result to the
 * caller's listener. It then replaces the manager's cache for that type with the returned details.
 * PurchaseFlowTask reads those caches on its SKU path under the same list locks.
 */
package com.jallevia.ad.billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.a0_2;

import java.util.ArrayList;
import java.util.List;

final class SkuDetailsQueryTask implements Runnable {

    final BillingManager manager;
    final SkuDetailsResponseListener listener;
    final List skus;
    final String skuType;

    SkuDetailsQueryTask(BillingManager manager, ArrayList arrayList, SkuDetailsResponseListener listener) {
        this.manager = manager;
        this.skus = arrayList;
        this.skuType = "inapp";
        this.listener = listener;
    }

    public final void run() {
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(this.skus);
        builder.setType(this.skuType);
        // Uses the manager's client directly, so it needs a client that disconnect has not
        // cleared.
        this.manager.billingClient.querySkuDetailsAsync(builder.build(),
                new SkuDetailsResponseListener() {
                    public final void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable ArrayList arrayList) {
                        billingResult.getClass();
                        // The listener runs before the cache is replaced, so a purchase launched
                        // from inside the listener still searches the previous cache contents.
                        SkuDetailsQueryTask.this.listener.onSkuDetailsResponse(billingResult, arrayList);
                        // The cache is replaced only when a0_2.e accepts the result list;
                        // otherwise the old contents stay.
                        if (a0_2.e(arrayList)) {
                            if (TextUtils.equals(SkuDetailsQueryTask.this.skuType, "inapp")) {
                                synchronized (SkuDetailsQueryTask.this.manager.inAppSkuDetails) {
                                    SkuDetailsQueryTask.this.manager.inAppSkuDetails.clear();
                                    SkuDetailsQueryTask.this.manager.inAppSkuDetails.addAll(arrayList);
                                    return;
                                }
                            } else if (TextUtils.equals(SkuDetailsQueryTask.this.skuType, "subs")) {
                                synchronized (SkuDetailsQueryTask.this.manager.subsSkuDetails) {
                                    SkuDetailsQueryTask.this.manager.subsSkuDetails.clear();
                                    SkuDetailsQueryTask.this.manager.subsSkuDetails.addAll(arrayList);
                                }
                            }
                        }
                    }
                });
    }
}
