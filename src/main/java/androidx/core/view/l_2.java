package androidx.core.view;

import android.graphics.Color;
import android.view.Window;

import helper.FeatureFlags;

/**
 * The app's own window helper: a see-through status bar with dark icons over a light screen.
 */
public final class l_2 {

    public static void D(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        FeatureFlags.styleWindow(window);
    }
}
