/*
 * Wraps a Play Billing client so that each operation, whether a purchase query, a details lookup
 * or a purchase launch, is a Runnable. The Runnable runs at once while the connected flag is set;
 * otherwise it is handed to a new startConnection through BillingSetupListener, which runs it only
 * after a successful setup. Purchase-query results and the client's own purchase updates both pass
 * through processPurchases, which validates each purchase, acknowledges new ones and reports the
 * accumulated list to the BillingCallback. Failed purchase launches are announced by a broadcast
 * carrying the product id under "key". disconnect clears the client, and several paths check for
 * null to stop after it.
 */
package com.jallevia.ad.billing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.x_2;
import com.model.x.launcher.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.prime.PrimeHelper;

public final class BillingManager implements PurchasesUpdatedListener {
    Activity activity;
    BillingClient billingClient;
    /**
     * Set true by BillingSetupListener on an OK setup and false when the service disconnects. The
     * public operations read it to choose between running now and reconnecting first.
     */
    boolean connected;
    private final BillingCallback callback;
    /**
     * Every purchase that passes validation in processPurchases is appended here, and the whole
     * list goes to the callback. Nothing in this class removes entries, so the list grows across
     * queries.
     */
    private final ArrayList purchases = new ArrayList();
    /**
     * Product-details caches per type; PurchaseFlowTask searches them by product id before it
     * falls back to fetching details.
     */
    final ArrayList inAppProductDetails = new ArrayList();
    final ArrayList subsProductDetails = new ArrayList();
    /**
     * SKU-detail caches replaced by SkuDetailsQueryTask and searched by PurchaseFlowTask; both
     * lock on the list itself while touching it.
     */
    final ArrayList inAppSkuDetails = new ArrayList();
    final ArrayList subsSkuDetails = new ArrayList();
    /**
     * While set, non-purchase setup results and purchase-query results are shown in toasts.
     * BillingSetupListener clears it after any setup not made for a purchase task.
     */
    boolean showErrorToast = false;

    public BillingManager(Activity activity, BillingCallback callback) {
        // allocated but never stored
        new ArrayList();
        this.activity = activity;
        this.callback = callback;
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        this.billingClient = builder.build();
        // Runs only after an OK setup, so the callback hears about setup before the owned-purchase
        // queries start.
        Runnable setupFinished = new Runnable() {
            public final void run() {
                BillingManager.this.callback.onBillingClientSetupFinished();
                BillingManager.this.queryPurchases();
            }
        };
        billingClient.startConnection(new BillingSetupListener(this, setupFinished));
    }

    // "fff" is the product details feature type
    public final boolean isInAppSupported() {
        // Response code 0 is BillingResponseCode.OK, and any other code counts as unsupported. The
        // answer picks the product-details path or the SKU path in PurchaseFlowTask.
        return billingClient.isFeatureSupported("fff").getResponseCode() == 0;
    }

    public final boolean isSubscriptionSupported() {
        // queryPurchases asks for owned subscriptions only when this reports OK.
        return billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0;
    }

    /**
     * When not connected, a new connection is started and the task waits for an OK setup. A failed
     * setup drops the task without ever calling the listener.
     */
    public final void querySkuDetailsAsync(ArrayList arrayList, SkuDetailsResponseListener listener) {
        SkuDetailsQueryTask task = new SkuDetailsQueryTask(this, arrayList, listener);
        if (this.connected) {
            task.run();
        } else {
            this.billingClient.startConnection(new BillingSetupListener(this, task));
        }
    }

    public final void queryProductDetailsAsync(ArrayList arrayList, ArrayList arrayList2, ProductDetailsResponseListener listener) {
        SettingDialogClickListener m = new SettingDialogClickListener(this, arrayList, listener, arrayList2);
        if (this.connected) {
            m.run();
        } else {
            this.billingClient.startConnection(new BillingSetupListener(this, m));
        }
    }

    /**
     * In-app and, when supported, subscription purchases are queried separately. Each result goes
     * through handlePurchaseQueryResult on its own, so the callback can be called twice per call,
     * once per type.
     */
    public final void queryPurchases() {
        Runnable r5 = new Runnable() {
            public final void run() {
                // After disconnect the client is null and the task stops here.
                if (BillingManager.this.billingClient == null) {
                    return;
                }
                QueryPurchasesParams.Builder newBuilder = QueryPurchasesParams.newBuilder();
                newBuilder.setProductType("inapp");
                BillingManager.this.billingClient
                        .queryPurchasesAsync(newBuilder.build(),
                        new PurchasesResponseListener() {
                            @Override
                            public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                BillingManager.handlePurchaseQueryResult(BillingManager.this, billingResult, list);
                            }
                        });

                if (BillingManager.this.isSubscriptionSupported()) {
                    QueryPurchasesParams.Builder newBuilder1 = QueryPurchasesParams.newBuilder();
                    newBuilder1.setProductType("subs");
                    BillingManager.this.billingClient.queryPurchasesAsync(newBuilder1.build(),
                            new PurchasesResponseListener() {
                                @Override
                                public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                    BillingManager.handlePurchaseQueryResult(BillingManager.this, billingResult, list);
                                }
                            });
                }
            }
        };
        if (this.connected) {
            r5.run();
        } else {
            this.billingClient.startConnection(new BillingSetupListener(this, r5));
        }
    }

    /**
     * PurchaseFlowTask fixes the type to "inapp". If the setup fails, the failure broadcast for
     * this id comes from BillingSetupListener.
     */
    public final void launchPurchase(String str) {
        PurchaseFlowTask purchaseFlowTask = new PurchaseFlowTask(str);
        if (this.connected) {
            purchaseFlowTask.run();
        } else {
            this.billingClient.startConnection(new BillingSetupListener(this, purchaseFlowTask));
        }
    }

    /**
     * A client that is not ready is neither ended nor cleared. The null checks in the query paths
     * rely on this assignment.
     */
    public final void disconnect() {
        if (this.billingClient != null && this.billingClient.isReady()) {
            this.billingClient.endConnection();
            this.billingClient = null;
        }
    }

    /**
     * A non-OK code or a cleared client ends it without reaching the callback. Otherwise
     * processPurchases reports to the callback first. Only while showErrorToast is set is the list
     * scanned again to update PrimeHelper and show a toast.
     */
    static void handlePurchaseQueryResult(final BillingManager billingManager, BillingResult result, List list) {
        Toast showPrimeStatus;
        if (billingManager.billingClient == null || result.getResponseCode() != 0) {
            result.getClass();
        } else {
            billingManager.processPurchases(result, list);
            if (billingManager.showErrorToast && billingManager.activity != null) {
                // Only purchased (state 1) entries that are already acknowledged count; one just
                // sent for acknowledgement by processPurchases still reports false here. A
                // one-time buy ends the scan with the prime toast, and a remove-ad purchase only
                // updates PrimeHelper. Reaching the end shows the no-prime toast, so an empty list
                // shows it at once.
                int i = 0;
                while (true) {
                    if (i >= list.size()) {
                        showPrimeStatus = Toast.makeText(billingManager.activity, R.string.prime_user_no_prime, Toast.LENGTH_LONG);
                        showPrimeStatus.show();
                        break;
                    } else {
                        Purchase purchase = (Purchase) list.get(i);
                        if (purchase.getPurchaseState() == 1) {
                            if (purchase.isAcknowledged()) {
                                if (purchase.getProducts().contains("x_launcher_pro_onetime_buy")) {
                                    PrimeHelper.setPurchased(billingManager.activity);
                                    showPrimeStatus = Toast.makeText(billingManager.activity, R.string.prime_user, Toast.LENGTH_LONG);
                                    showPrimeStatus.show();
                                    break;
                                } else if (purchase.getProducts().contains("os14_prime_remove_ad")) {
                                    PrimeHelper.setRemoveAd(billingManager.activity);
                                } else if (purchase.getProducts().contains("x_launcher_pro_year")) {
                                    PrimeHelper.setSubscribed(billingManager.activity, true);
                                    Toast.makeText(billingManager.activity, R.string.prime_user, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Launches the billing flow for one product id. With product-details support it uses cached
     * ProductDetails or fetches them; otherwise it uses cached SkuDetails or fetches them. Each
     * launch failure sends the same failure broadcast.
     */
    final class PurchaseFlowTask implements Runnable {
        String productId;
        /**
         * Set to "inapp" by the constructor; it picks the cache that is searched and the type of
         * any fetch.
         */
        String skuType;

        PurchaseFlowTask(String str) {
            this.productId = str;
            this.skuType = "inapp";
        }

        public final void run() {
            final BillingFlowParams.Builder newBuilder = BillingFlowParams.newBuilder();
            // Success flag: it drops to 0 only when the launch returns a non-OK code, which
            // triggers the failure broadcast.
            int i = 1;
            if (BillingManager.this.isInAppSupported()) {
                if (!BillingManager.this.inAppProductDetails.isEmpty()
                        || !BillingManager.this.subsProductDetails.isEmpty()) {
                    if (TextUtils.equals(this.skuType, "inapp")) {
                        int i3 = 0;
                        while (true) {
                            if (i3 >= BillingManager.this.inAppProductDetails.size()) {
                                break;
                            }
                            ProductDetails productDetails = (ProductDetails) BillingManager.this.inAppProductDetails.get(i3);
                            if (TextUtils.equals(this.productId, productDetails.getProductId())) {
                                ArrayList arrayList = new ArrayList();
                                BillingFlowParams.ProductDetailsParams.Builder newBuilder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                                newBuilder2.setProductDetails(productDetails);
                                newBuilder2.setOfferToken("");
                                productDetails.toString();
                                arrayList.add(newBuilder2.build());
                                newBuilder.setProductDetailsParamsList(arrayList);
                                break;
                            }
                            i3++;
                        }
                    } else {
                        for (int i4 = 0; i4 < BillingManager.this.subsProductDetails.size(); i4++) {
                            ProductDetails productDetails2 = (ProductDetails) BillingManager.this.subsProductDetails
                                    .get(i4);
                            if (TextUtils.equals(this.productId, productDetails2.getProductId())) {
                                ArrayList arrayList2 = new ArrayList();
                                BillingFlowParams.ProductDetailsParams.Builder newBuilder3 =
                                        BillingFlowParams.ProductDetailsParams.newBuilder();
                                newBuilder3.setProductDetails(productDetails2);
                                newBuilder3.setOfferToken("");
                                // A subscription takes its first offer's token when a0_2.e accepts
                                // the offer list; otherwise the empty token stays.
                                if (a0_2.e(productDetails2.getSubscriptionOfferDetails())) {
                                    newBuilder3.setOfferToken(
                                            ((ProductDetails.SubscriptionOfferDetails) productDetails2.getSubscriptionOfferDetails().get(0)).getOfferToken());
                                }
                                productDetails2.toString();
                                arrayList2.add(newBuilder3.build());
                                newBuilder.setProductDetailsParamsList(arrayList2);
                                break;
                            }
                        }
                    }
                    BillingResult result = BillingManager.this.billingClient.launchBillingFlow(BillingManager.this.activity, newBuilder.build());
                    result.getClass();
                    if (result.getResponseCode() != 0) {
                        i = 0;
                    }
                    if (i == 0) {
                        // The action is the activity's class name followed by a fixed suffix, and
                        // setPackage limits delivery to that package. The product id travels under
                        // "key".
                        BillingManager.this.activity.sendBroadcast(new Intent(BillingManager.this.getActivity().getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.model.x.launcher").putExtra("key", productId));
                    }
                } else {
                    // Nothing is cached, so details for this single id are fetched and the flow is
                    // launched from the response. An empty response launches nothing and sends no
                    // broadcast.
                    QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                    productBuilder.setProductType(TextUtils.equals("inapp", this.skuType) ? "inapp" : "subs");
                    productBuilder.setProductId(this.productId);
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.add(productBuilder.build());
                    QueryProductDetailsParams.Builder newBuilder4 = QueryProductDetailsParams.newBuilder();
                    newBuilder4.setProductList(arrayList3);
                    QueryProductDetailsParams params = newBuilder4.build();
                    BillingManager.this.billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                        public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull ArrayList productDetailsResultArrayList) {
                            billingResult.getClass();
                            if (!productDetailsResultArrayList.isEmpty()) {
                                ProductDetails productDetails = (ProductDetails) productDetailsResultArrayList.get(0);

                                ArrayList paramsList = new ArrayList();

                                BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                productParamsBuilder.setProductDetails(productDetails);
                                productParamsBuilder.setOfferToken("");

                                // subscriptions need the offer token of their first offer
                                if (TextUtils.equals("subs", productDetails.getProductType())) {

                                    List offerDetails = productDetails.getSubscriptionOfferDetails();

                                    if (a0_2.e(offerDetails))
                                        productParamsBuilder.setOfferToken(((ProductDetails.SubscriptionOfferDetails) offerDetails.get(0)).getOfferToken()
                                        );
                                }

                                paramsList.add(productParamsBuilder.build());

                                BillingFlowParams.Builder flowParamsBuilder = newBuilder;

                                flowParamsBuilder.setProductDetailsParamsList(paramsList);

                                BillingResult response = BillingManager.this.billingClient.launchBillingFlow(BillingManager.this.activity, flowParamsBuilder.build());

                                response.getClass();
                                if (response.getResponseCode() != 0) {
                                    Intent intent = new Intent(BillingManager.this.getActivity().getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.model.x.launcher").putExtra("key", productId);

                                    BillingManager.this.activity.sendBroadcast(intent);
                                }
                            }
                        }
                    });
                }
                // Keeps the SKU path below from also running.
                return;
            }
            // SKU path, used when product-details support is not reported. Only one cache is
            // searched: the subscription cache if it has entries, otherwise the in-app cache. With
            // one cached subscription and an in-app id, nothing matches and the SKU is fetched
            // below.
            boolean found = false;
            if (BillingManager.this.subsSkuDetails.size() > 0) {
                // Same lock that SkuDetailsQueryTask holds while clearing and refilling this list.
                synchronized (BillingManager.this.subsSkuDetails) {
                    for (int i5 = 0; i5 < BillingManager.this.subsSkuDetails.size(); i5++) {
                        if (TextUtils.equals(this.productId, ((SkuDetails) BillingManager.this.subsSkuDetails.get(i5)).getSku())) {
                            newBuilder.setSkuDetails((SkuDetails) BillingManager.this.subsSkuDetails.get(i5));
                            found = true;
                            break;
                        }
                    }
                }
            } else if (BillingManager.this.inAppSkuDetails.size() > 0) {
                synchronized (BillingManager.this.inAppSkuDetails) {
                    for (int i6 = 0; i6 < BillingManager.this.inAppSkuDetails.size(); i6++) {
                        if (TextUtils.equals(this.productId, ((SkuDetails) BillingManager.this.inAppSkuDetails.get(i6))
                                .getSku())) {
                            newBuilder.setSkuDetails(
                                    (SkuDetails) BillingManager.this
                                            .inAppSkuDetails.get(i6)
                            );
                            found = true;
                            break;
                        }
                    }
                }
            }
            // The fetch must return OK, a non-empty list and a first entry with the requested id.
            // Anything else sends the failure broadcast instead of launching.
            if (!found) {
                SkuDetailsParams.Builder skuParamsBuilder = SkuDetailsParams.newBuilder();
                ArrayList arrayList4 = new ArrayList();
                arrayList4.add(this.productId);
                skuParamsBuilder.setSkusList(arrayList4);
                skuParamsBuilder.setType(this.skuType);
                BillingManager.this.billingClient.querySkuDetailsAsync(skuParamsBuilder.build(), new SkuDetailsResponseListener() {
                    public final void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable ArrayList arrayList) {
                        billingResult.getClass();
                        if (!(billingResult.getResponseCode() == 0 && arrayList != null && arrayList.size() > 0 && TextUtils.equals(PurchaseFlowTask.this.productId, ((SkuDetails) arrayList.get(0)).getSku()))) {
                            Intent intent = new Intent(BillingManager.this.getActivity().getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT");
                            intent.setPackage("com.model.x.launcher");
                            intent.putExtra("key", productId);
                            BillingManager.this.activity.sendBroadcast(intent);
                            return;
                        }
                        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                        flowBuilder.setSkuDetails((SkuDetails) arrayList.get(0));
                        BillingFlowParams flowParams = flowBuilder.build();
                        if (BillingManager.this.billingClient.launchBillingFlow(BillingManager.this.activity, flowParams).getResponseCode() != 0) {
                            Intent intent2 = new Intent(BillingManager.this.getActivity().getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT");
                            intent2.setPackage("com.model.x.launcher");
                            intent2.putExtra("key", productId);
                            BillingManager.this.activity.sendBroadcast(intent2);
                        }
                    }
                });
                return;
            }
            BillingResult result2 = BillingManager.this.billingClient.launchBillingFlow(BillingManager.this.activity, newBuilder.build());
            result2.getClass();
            if (result2.getResponseCode() != 0) {
                i = 0;
            }
            if (i == 0) {
                BillingManager.this.activity.sendBroadcast(new Intent(BillingManager.this.getActivity().getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.model.x.launcher").putExtra("key", productId));
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        processPurchases(billingResult, list);
    }

    /**
     * Non-OK results, such as a cancelled flow, return before the callback. A null list still
     * calls the callback with the current accumulated list.
     */
    public final void processPurchases(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        ArrayList arrayList = this.purchases;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                String originalJson = purchase.getOriginalJson();
                String signature = purchase.getSignature();

                boolean valid;
                try {
                    // JSON and signature go to x_2.z. A false result or an IOException drops the
                    // purchase, so it is neither acknowledged nor added.
                    valid = x_2.z(originalJson, signature);
                } catch (IOException e) {
                    Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                    valid = false;
                }

                if (!valid) {

                    purchase.toString();
                } else {

                    // Only purchased, unacknowledged entries are acknowledged; valid pending ones
                    // are still added. A cleared client skips the request.
                    if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                        builder.setPurchaseToken(purchase.getPurchaseToken());
                        AcknowledgePurchaseParams acknowledgeParams = builder.build();
                        BillingClient billingClient2 = this.billingClient;
                        if (billingClient2 != null) {
                            billingClient2.acknowledgePurchase(acknowledgeParams, new PreferenceDialogClickListener());
                        }
                    }

                    purchase.toString();
                    // Added to the manager's list, so a purchase reported by several queries
                    // appears once per query.
                    arrayList.add(purchase);
                }
            }
        }
        this.callback.onPurchasesUpdated(arrayList);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * onBillingClientSetupFinished only follows the OK setup started by the constructor.
     * onPurchasesUpdated receives the accumulated list after each OK query or purchase update.
     */
    public interface BillingCallback {
        void onBillingClientSetupFinished();

        void onPurchasesUpdated(ArrayList arrayList);
    }
}
