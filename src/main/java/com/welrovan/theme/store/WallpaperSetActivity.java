package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.jallevia.launcher.LauncherApplication;

/**
 * Sets a store wallpaper as the home screen's wallpaper.
 */
public final class WallpaperSetActivity {
    public static boolean applyWallpaper(Bitmap bitmap, String name) {
        try {
            WallpaperManager.getInstance(LauncherApplication.getContext()).setBitmap(bitmap);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
