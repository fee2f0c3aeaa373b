package androidx.core.widget;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * The app's own helper: a white status bar with dark icons.
 */
public final class WhiteStatusBar {
    public static void apply(Window window) {
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        // The OR keeps the flags already set; the light status bar flag turns the icons dark so
        // they show on white.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
