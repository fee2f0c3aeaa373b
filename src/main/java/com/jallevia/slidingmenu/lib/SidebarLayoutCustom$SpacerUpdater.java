package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Gives the space below the last card the height of a tenth of the screen, so that card can be
 * scrolled clear of the screen's bottom edge.
 */
final class SidebarLayoutCustom$SpacerUpdater implements Runnable {
    private final Context context;
    private final LinearLayout.LayoutParams params;

    SidebarLayoutCustom$SpacerUpdater(Context context, LinearLayout.LayoutParams params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void run() {
        // Integer division: a screen 2340 pixels tall gives 234. Only the params change, so the
        // view needs a new layout pass to use them.
        params.height = context.getResources().getDisplayMetrics().heightPixels / 10;
    }
}
