package listener;

import android.app.Activity;
import android.view.View;

/**
 * A tap on a screen's background; kind 1 closes the screen (an Activity).
 */
public final class RootClickListener implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public RootClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            ((Activity) target).finish();
        }
    }
}
