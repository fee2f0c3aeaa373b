package com.jallevia.launcher;

import android.content.Context;

/**
 * The launcher's app-wide state: its icon cache.
 */
public final class LauncherAppState {

    private static LauncherAppState sInstance;

    private final IconCache mIconCache;

    private LauncherAppState(Context context) {
        mIconCache = new IconCache(context);
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAppState(context.getApplicationContext());
        }
        return sInstance;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }
}
