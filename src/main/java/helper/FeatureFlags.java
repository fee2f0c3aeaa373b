package helper;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * What the platform asks of the launcher.
 */
public final class FeatureFlags {

    /** Bluetooth needs the BLUETOOTH_CONNECT runtime permission from Android 12 on. */
    public static final boolean needBluetoothPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

    /** WallpaperManager tells the wallpaper's colours from Android 8.1 on. */
    public static final boolean supportsWallpaperColors = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

    /** Lets the window draw under the status and navigation bars. */
    public static void prepareWindow(Window window) {
        // Without this flag the bar colours set below are not drawn by the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons over the window's light background. */
    public static void styleWindow(Window window) {
        View decor = window.getDecorView();
        // ORed in so other flags stay; the light status bar flag acts from Android 6.0.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The status bar's height in pixels, 0 where the system names none. */
    public static int getStatusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 for an unknown name.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The status bar shows the window beneath it. */
    public static void setTranslucentStatusBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays content under the status bar; LAYOUT_STABLE keeps the insets
        // fixed as bars show and hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** The navigation bar shows the window beneath it. */
    public static void setTranslucentNavigationBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** A window under both bars, with dark status icons (the toolbox). */
    public static void applyWindowStyle(Window window) {
        prepareWindow(window);
        styleWindow(window);
    }

    public static float dpToPx(float dp, android.util.DisplayMetrics metrics) {
        // Example: 8 dp at density 2.75 is 22 pixels.
        return dp * metrics.density;
    }
}
