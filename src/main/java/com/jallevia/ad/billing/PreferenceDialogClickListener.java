package com.jallevia.ad.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Receives a purchase's acknowledgement. Nothing follows from it: a purchase left
 * unacknowledged is acknowledged again when the purchases are next processed.
 */
final class PreferenceDialogClickListener implements AcknowledgePurchaseResponseListener {

    /**
     * Left empty: a failed result is neither reported nor retried from here.
     */
    @Override
    public final void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
    }
}
