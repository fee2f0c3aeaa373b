package helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Whether the launcher may read the wallpaper and images, which its theme previews use.
 */
public final class LauncherPermissionChecker {

    /** The permission that reads images on this Android version. */
    public static String storagePermission() {
        // API 33 is Android 13, where reading images needs READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** Whether the wallpaper's image may be read, which needs the permission that reads images. */
    public static boolean canReadWallpaper(Context context) {
        return hasPermission(context);
    }

    public static boolean hasPermission(Context context) {
        // checkSelfPermission on Context needs API 23 or later.
        return context.checkSelfPermission(storagePermission()) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permission that reads images; the answer comes to the activity's callback. */
    public static void requestPermission(android.app.Activity activity, int requestCode) {
        // The result reaches onRequestPermissionsResult with this requestCode.
        activity.requestPermissions(new String[]{storagePermission()}, requestCode);
    }
}
