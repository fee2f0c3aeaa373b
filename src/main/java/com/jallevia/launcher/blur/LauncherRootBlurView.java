package com.jallevia.launcher.blur;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The blurred wallpaper behind a popup; it leaves out the view being dragged.
 */
public class LauncherRootBlurView extends View {
    /**
     * Weak, so this view does not keep a finished drag view alive.
     */
    public WeakReference<View> mDragViewWeak;

    public LauncherRootBlurView(Context context) {
        super(context);
    }
}
