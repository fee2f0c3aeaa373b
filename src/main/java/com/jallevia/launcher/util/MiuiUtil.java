package com.jallevia.launcher.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Checks for the permission to draw over other apps, which MIUI hands out as "floating window".
 */
public final class MiuiUtil {

    /**
     * Settings.canDrawOverlays exists only from API 23.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
