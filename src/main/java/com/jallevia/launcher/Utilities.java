package com.jallevia.launcher;

import android.os.Build;

/**
 * Helpers and device facts shared by the launcher.
 */
public final class Utilities {

    public static final boolean ATLEAST_NOUGAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
}
