package helper;

import android.app.Activity;

/**
 * The store screens' status bar: drawn by the window, over the screen's own background.
 */
public final class StatusBarHelper {
    public static void applyStatusBarStyle(Activity activity) {
        // Acts on the activity's window, so each screen calls it for itself.
        androidx.core.widget.WhiteStatusBar.apply(activity.getWindow());
    }
}
