/*
 * Dialog button handler that dismisses the dialog whatever mode it was built with;
 * showPurchaseFailDialog builds it with mode 0 for its cancel button.
 */
package app.prime;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;

import com.jallevia.launcher.Launcher;

public final class DismissClickListener implements
        DialogInterface.OnClickListener {

    public final int mode;

    public DismissClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 and every other mode both end by dismissing the dialog.
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default: {
                BitmapDrawable sBackgroundIconBelow = Launcher.sBackgroundIconBelow;
                dialog.dismiss();
                break;
            }
        }
    }

}
