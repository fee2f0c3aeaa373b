/*
 * Connection-state listener that BillingManager passes to each startConnection, together with the
 * task that was waiting for a connection. A successful setup marks the manager connected and runs
 * the task. A failed setup sends the purchase-failure broadcast for a purchase task; for any other
 * task it may show a toast naming the response code. A service disconnect clears the connected
 * flag, so the manager's next operation reconnects first.
 */
package com.jallevia.ad.billing;

import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.model.x.launcher.R;

import utils.ToastHelper;

final class BillingSetupListener implements BillingClientStateListener {

    final BillingManager manager;
    /**
     * A null task is allowed. The task runs only on an OK setup, and a failed setup drops it.
     */
    final Runnable task;

    BillingSetupListener(BillingManager manager, Runnable runnable) {
        this.manager = manager;
        this.task = runnable;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        this.manager.connected = false;
    }

    @Override
    public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Runnable r = this.task;
        BillingManager billingManager = this.manager;
        if (responseCode == 0) {
            billingManager.connected = true;
            if (r != null) {
                r.run();
            }
        }
        // For purchase tasks, the failure broadcast is sent when the setup failed, so the flow
        // never ran; it names the product for a retry.
        if (r instanceof BillingManager.PurchaseFlowTask) {
            if (responseCode != 0 && billingManager.activity != null) {
                Intent intent = new Intent(billingManager.getActivity().getClass().getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT");
                intent.setPackage("com.model.x.launcher");
                intent.putExtra("key", ((BillingManager.PurchaseFlowTask) r).productId);
                this.manager.activity.sendBroadcast(intent);
            }
        } else {
            String str;
            if (billingManager.showErrorToast && billingManager.activity != null) {
                // Codes map to the library's response-code names; any other code, for example 6
                // (ERROR), shows "unknown error" after the check-fail text.
                switch (responseCode) {
                    case -2:
                        str = "FEATURE_NOT_SUPPORTED";
                        break;
                    case 2:
                        str = "SERVICE_UNAVAILABLE";
                        break;
                    case 3:
                        str = "BILLING_UNAVAILABLE";
                        break;
                    case 4:
                        str = "ITEM_UNAVAILABLE";
                        break;
                    case 5:
                        str = "DEVELOPER_ERROR";
                        break;
                    case 7:
                        str = "ITEM_ALREADY_OWNED";
                        break;
                    case 8:
                        str = "ITEM_NOT_OWNED";
                        break;
                    default:
                        str = "unknown error";
                        break;
                }
                Toast makeText = Toast.makeText(this.manager.activity, this.manager.activity.getResources().getString(R.string.check_fail) + str, Toast.LENGTH_LONG);
                // On API levels 24 and 25 the toast is first passed to ToastHelper.hook before
                // being shown.
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion == 24 || currentapiVersion == 25) {
                    ToastHelper.hook(makeText);
                }
                makeText.show();
            }
            // Cleared after every non-purchase setup, OK or not, so setting the flag yields at
            // most one setup toast.
            billingManager.showErrorToast = false;
        }
        billingManager.getClass();
    }
}
