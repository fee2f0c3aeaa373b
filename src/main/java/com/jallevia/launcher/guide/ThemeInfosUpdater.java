/*
 * Runnable that ThemeSelectFragment.loadPreviewData posts to the fragment's RecyclerView, so both
 * favorite-app lists reach the two preview adapters on the UI thread.
 */
package com.jallevia.launcher.guide;

import java.util.ArrayList;
import java.util.List;

public final class ThemeInfosUpdater implements Runnable {
    public final ThemeSelectFragment fragment;
    public final List internalApps;
    public final List wallpaperApps;

    @Override
    public final void run() {
        int initialSelected = ThemeSelectFragment.INITIAL_SELECTED;
        ThemeSelectFragment fragment = this.fragment;
        // A null activity means the fragment is detached, so the lists are dropped.
        if (fragment.getActivity() != null) {
            fragment.internalPreviewAdapter.setupInfos(internalApps);
            fragment.wallpaperPreviewAdapter.setupInfos(wallpaperApps);
        }
    }

    public ThemeInfosUpdater(ThemeSelectFragment fragment, ArrayList internalApps,
            ArrayList wallpaperApps) {
        this.fragment = fragment;
        this.internalApps = internalApps;
        this.wallpaperApps = wallpaperApps;
    }
}
