package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The menu that slides in beside the workspace (the sidebar).
 */
public class SlidingMenu extends FrameLayout {

    public SlidingMenu(Context context) {
        super(context);
    }
}
