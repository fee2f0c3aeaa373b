package com.jallevia.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Helpers and device facts shared by the launcher.
 */
public final class Utilities {

    public static final boolean ATLEAST_JB_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static final boolean ATLEAST_JB_MR2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static final boolean ATLEAST_NOUGAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    public static final boolean ATLEAST_T = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    /** The build's flavour: this build is the XDroid launcher. */
    public static final boolean IS_XDROID_LAUNCHER = true;
    public static final boolean IS_X_LAUNCHER = false;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_OS14_LAUNCHER = false;
    public static final boolean IS_S10_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_CREATIVE_LAUNCHER = false;

    /** The width of the launcher's icons, once asked for (see getIconSize). */
    public static int sIconTextureWidth;

    /** The launcher's icon size in pixels (48 dp) for the desktop, the dock or the drawer. */
    public static int getIconSize(int where, Context context) {
        sIconTextureWidth = Math.round(48 * context.getResources().getDisplayMetrics().density);
        return sIconTextureWidth;
    }

    /** Whether this app is the home app that the system starts. */
    public static boolean isDefaultLauncher(Context context) {
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        return home != null && home.activityInfo != null && context.getPackageName().equals(home.activityInfo.packageName);
    }

    /** The drawable drawn into a square bitmap of the launcher's icon size (48 dp). */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
