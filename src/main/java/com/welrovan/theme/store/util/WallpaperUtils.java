/*
 * Takes a target size from the display's real pixel size, cuts and scales a bitmap to it, and sets
 * it as the wallpaper. It records sizes as "WxH" strings in one private preferences file.
 */
package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * A theme's wallpaper fitted to the screen: the size it should have, the crop to that size,
 * and the sizes used, saved.
 */
public final class WallpaperUtils {
    private static final String PREFS = "wallpaper_dimension_prefs";

    /** The screen's real size, the wallpaper's size. */
    public static Point getWallpaperSuggest(Resources resources, WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics count the full display, system bars included.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The middle of the bitmap with the size's proportions, scaled to the size. */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, Point size, Rect crop) {
        // The larger ratio makes the scaled cut cover the size, so the centred cut leaves no gap.
        // A 1000x800 bitmap for 1080x1920 gives scale 2.4 and a 450x800 cut from left 275, top 0,
        // which is then scaled up to 1080x1920.
        float scale = Math.max(size.x / (float) bitmap.getWidth(), size.y / (float) bitmap.getHeight());
        int w = Math.round(size.x / scale), h = Math.round(size.y / scale);
        // A given crop is used as it is and must lie inside the bitmap, else createBitmap throws.
        if (crop == null) {
            crop = new Rect((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, 0, 0);
            crop.right = crop.left + w;
            crop.bottom = crop.top + h;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        return Bitmap.createScaledBitmap(cropped, size.x, size.y, true);
    }

    public static void realSetWallpaper(Context context, Bitmap bitmap, Point size) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            // Desired dimensions go to the WallpaperManager before the image is set; a failure
            // there is printed and setting is skipped.
            manager.suggestDesiredDimensions(size.x, size.y);
            WallpaperSetActivity.applyWallpaper(bitmap, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveSpecialSuggestWallpaperDimension(Context context, String path, Point size) {
        // Keyed by the path, so 1080 by 1920 is stored as "1080x1920".
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(path, size.x + "x" + size.y).apply();
    }

    public static void saveSuggestWallpaperDimension(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("wallpaper_dimension", manager.getDesiredMinimumWidth() + "x" + manager.getDesiredMinimumHeight()).apply();
    }
}
