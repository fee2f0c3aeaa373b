package com.welrovan.theme.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The background part of applying a downloaded theme: its wallpaper file becomes the wallpaper.
 */
final class ThemeWallpaperApplyTask implements Runnable {
    private final ThemeApplyActivity activity;
    private final String wallpaperPath;

    ThemeWallpaperApplyTask(ThemeApplyActivity activity, String wallpaperPath) {
        this.activity = activity;
        this.wallpaperPath = wallpaperPath;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(wallpaperPath);
        // A missing or unreadable file decodes to null and is skipped, leaving the wallpaper
        // unchanged.
        if (bitmap != null) WallpaperSetActivity.applyWallpaper(bitmap, activity.themeInfo.name);
    }
}
