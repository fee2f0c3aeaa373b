/*
 * Dialog button handler that asks the given BillingManager to launch a purchase for the stored
 * key, skipping that call when no manager was given, and then dismisses the dialog.
 */
package app.prime;

import android.content.DialogInterface;

import com.jallevia.ad.billing.BillingManager;

public final class ActionClickListener implements
        DialogInterface.OnClickListener {
    public final String key;
    public final BillingManager callback;

    public ActionClickListener(BillingManager mBillingManager, String key) {
        this.callback = mBillingManager;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.launchPurchase(key);
        }
        dialog.dismiss();
    }
}
