/*
 * Later-button handler: runs the dialog's later listener if one is set, then always dismisses the
 * dialog, listener or not.
 */
package app.launcher.suggest;

import android.view.View;

final class LaterClickListener implements View.OnClickListener{

    private final PrimeRateDialog dialog;

    LaterClickListener(PrimeRateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.laterListener != null) {
            dialog.laterListener.onClick(v);
        }

        dialog.dismiss();
    }
}
