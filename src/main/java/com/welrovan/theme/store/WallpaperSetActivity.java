/*
 * Turns a bitmap into lossless PNG bytes in memory and hands them, as a stream, to the app's
 * WallpaperSetter for the home screen only.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.jallevia.launcher.LauncherApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.wallpaper.WallpaperSetter;

/**
 * Sets a still wallpaper as the home screen's wallpaper, through the app's WallpaperSetter.
 */
public final class WallpaperSetActivity {
    public static boolean applyWallpaper(Bitmap bitmap, String name) {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so quality 100 changes nothing; any exception from compressing or
            // setting prints its stack trace and gives false.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            WallpaperSetter.getInstance(LauncherApplication.getContext())
                    .setStream(new ByteArrayInputStream(png.toByteArray()), WallpaperManager.FLAG_SYSTEM);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
