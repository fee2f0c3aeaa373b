package com.welrovan.theme.store.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The wallpaper catalogue came from the store: the tab reloads its feed and categories now if it shows,
 * else on its next start.
 */
final class WallpaperFragmentInitReceiver extends BroadcastReceiver {
    private final WallpaperFragment fragment;

    WallpaperFragmentInitReceiver(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set first so that a tab not resumed reloads on its next start. The flag is cleared only
        // after the reload has run.
        fragment.setNeedsRefresh(true);
        if (fragment.isResumed()) {
            fragment.wallpaperFeedView.loadData();
            fragment.categoryAdapter.notifyDataSetChanged();
            fragment.setNeedsRefresh(false);
        }
    }
}
