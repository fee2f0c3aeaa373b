package androidx.core.view;

import android.graphics.Color;
import android.view.Window;

import helper.FeatureFlags;

/**
 * The app's own window helper: a see-through status bar with dark icons over a light screen.
 */
public final class TransparentStatusBar {

    public static void apply(Window window) {
        // The colour is set here; the icon styling is left to FeatureFlags.
        window.setStatusBarColor(Color.TRANSPARENT);
        FeatureFlags.styleWindow(window);
    }
}
