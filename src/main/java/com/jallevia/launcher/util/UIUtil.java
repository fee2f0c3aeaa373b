package com.jallevia.launcher.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Window helpers.
 */
public final class UIUtil {

    /**
     * On KitKat the status bar can't be coloured: it is made translucent and a view of the colour
     * is laid under it, as tall as the given height.
     */
    public static void setWindowStatusBarColor(Window window, int color, int height) {
        // A translucent status bar lets the window's content draw beneath it, so the coloured view
        // shows through.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View bar = new View(window.getContext());
        // The view is pinned to the top of the decor view, spans its width and is as tall as the
        // height given.
        bar.setBackgroundColor(color);
        ((ViewGroup) window.getDecorView()).addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    public static int getStatusBarHeight(android.content.Context context) {
        return helper.FeatureFlags.getStatusBarHeight(context);
    }
}
