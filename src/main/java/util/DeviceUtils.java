package util;

import android.os.Build;

/**
 * What this device's platform offers, for the parts that choose between framework paths.
 */
public final class DeviceUtils {

    /** LauncherApps (with badged icons per user) exists from Lollipop on. */
    public static final boolean useLauncherApps = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /** Icons can be loaded for the screen's density from ICS MR1 on. */
    public static final boolean useDensityDrawables = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;

    /** A package broadcast without EXTRA_REPLACING is not a replacement. */
    public static final boolean defaultNotReplacing = true;

    /**
     * Android 7.0, API 24, and later.
     */
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Whether this is the XDroid launcher, which lists the wallpaper colour theme. */
    public static final boolean isXDroid = com.jallevia.launcher.Utilities.IS_XDROID_LAUNCHER;

    /** Whether the screen has a navigation bar that takes space from the content. */
    public static boolean hasNavigationBar(android.view.WindowManager windowManager) {
        // getRealMetrics counts the whole display, getMetrics leaves out system decorations such
        // as the navigation bar; checking both axes covers a bar at the bottom or at the side.
        android.util.DisplayMetrics real = new android.util.DisplayMetrics();
        android.util.DisplayMetrics usable = new android.util.DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(real);
        windowManager.getDefaultDisplay().getMetrics(usable);
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    public static int navigationBarHeight(android.content.res.Resources res) {
        // getIdentifier gives 0 when the platform defines no such dimension, and then 0 is
        // returned; the value is the platform's size whether or not a bar is shown.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(android.content.Context context) {
        android.content.res.Resources res = context.getResources();
        // Same lookup as navigationBarHeight: 0 when the platform has no status_bar_height.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The drawable drawn at the launcher's icon size, as a bitmap drawable. */
    public static android.graphics.drawable.BitmapDrawable wrapDrawable(android.graphics.drawable.Drawable drawable, android.content.Context context) {
        return new android.graphics.drawable.BitmapDrawable(context.getResources(), com.jallevia.launcher.Utilities.createIconBitmap(drawable, context));
    }

    public static int dpToPx(android.content.Context context, float dp) {
        // Rounded to the nearest pixel: 16 dp at density 2.625 is 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void setWallpaperFromResource(android.content.Context context, android.content.res.Resources res, int resId) {
        com.jallevia.launcher.util.AppUtil.setWallpaperByResId(context, res, resId);
    }
}
