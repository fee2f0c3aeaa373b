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

    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
