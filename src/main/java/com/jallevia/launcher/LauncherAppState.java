package com.jallevia.launcher;

import android.content.Context;

/**
 * The launcher's app-wide state: its model, icon cache and grid.
 */
public final class LauncherAppState {

    private static LauncherAppState sInstance;

    private final Context mContext;
    private final IconCache mIconCache;
    private final LauncherModel mModel;
    /**
     * Not final: initDynamicGrid replaces it.
     */
    private DynamicGrid mDynamicGrid;

    private LauncherAppState(Context context) {
        mContext = context;
        mIconCache = new IconCache(context);
        mModel = new LauncherModel();
        mDynamicGrid = new DynamicGrid(new DeviceProfile(context));
    }

    /** The state of the application that context belongs to, made on first use. */
    public static synchronized LauncherAppState getInstance(Context context) {
        // The application context, so the state never holds on to an Activity.
        Context app = context.getApplicationContext();
        // One state per application context: every Activity of the app shares it, and a different
        // application context replaces it.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LauncherAppState(app);
        }
        return sInstance;
    }

    /** The state if it was made, else null. */
    public static LauncherAppState getInstanceNoCreate() {
        // Never creates the state; null until getInstance has run once.
        return sInstance;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    /** Makes the grid for a screen of these sizes: smallest and largest width, real and usable size. */
    public void initDynamicGrid(Context context, int minWidthPx, int maxWidthPx, int realWidthPx, int realHeightPx,
            int availableWidthPx, int availableHeightPx) {
        mDynamicGrid = new DynamicGrid(new DeviceProfile(context));
    }

    public DynamicGrid getDynamicGrid() {
        return mDynamicGrid;
    }
}
