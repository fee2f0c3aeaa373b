package com.jallevia.slidingmenu.lib;

import android.view.View;

/** Once loaded: builds the sidebar's cards and shows them in place of the spinner. */
final class SidebarLayoutCustom$ShowContent implements Runnable {
    private final SidebarLayoutCustom sidebar;

    SidebarLayoutCustom$ShowContent(SidebarLayoutCustom sidebar) {
        this.sidebar = sidebar;
    }

    @Override
    public void run() {
        // The cards are built before the content is shown, so it never appears empty.
        SidebarLayoutCustom.initContent(sidebar);
        if (sidebar.loadingView != null) {
            sidebar.removeView(sidebar.loadingView);
        }
        // A view can have only one parent, so contentLayout is added only when it is not yet
        // attached.
        if (sidebar.contentLayout.getParent() == null) {
            sidebar.addView(sidebar.contentLayout);
        }
        sidebar.contentLayout.setVisibility(View.VISIBLE);
    }
}
