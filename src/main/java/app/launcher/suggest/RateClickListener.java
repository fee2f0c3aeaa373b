/*
 * Rate-button handler: forwards the click to the dialog's rate listener if set, and never
 * dismisses, leaving closing to that listener.
 */
package app.launcher.suggest;

import android.view.View;

final class RateClickListener implements View.OnClickListener {

    private final PrimeRateDialog dialog;

    RateClickListener(PrimeRateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.rateListener != null) {
            dialog.rateListener.onClick(v);
        }
    }
}
