/*
 * Finishes the activity given at construction when clicked, but only when built with mode 4; with
 * any other mode the click does nothing.
 */
package listener;

import android.app.Activity;
import android.view.View;

/**
 * Closes its activity; mode 4 finishes it.
 */
public final class CloseClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int mode;

    public CloseClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 4) {
            activity.finish();
        }
    }
}
