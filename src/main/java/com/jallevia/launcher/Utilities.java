package com.jallevia.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import iconshape.IconShapeConfig;
import iconshape.IconShapeHelper;
import style.AdapterStyle;

/**
 * Helpers and device facts shared by the launcher.
 */
public final class Utilities {

    /**
     * Each flag is fixed once, at class load, from the running SDK level; on an API 30 device
     * ATLEAST_R is true and ATLEAST_T false.
     */
    public static final boolean ATLEAST_JB_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static final boolean ATLEAST_JB_MR2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static final boolean ATLEAST_NOUGAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean ATLEAST_Q = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    public static final boolean ATLEAST_T = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    /** The build's flavour: this build is the XDroid launcher. */
    public static final boolean IS_XDROID_LAUNCHER = true;
    /**
     * Of the flavour flags only IS_XDROID_LAUNCHER is true, so branches on the others never run in
     * this build.
     */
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
        // Every call rewrites sIconTextureWidth, and the argument where does not change the
        // result. At density 2.75 the size is 48 * 2.75 = 132 px.
        sIconTextureWidth = Math.round(48 * context.getResources().getDisplayMetrics().density);
        return sIconTextureWidth;
    }

    /** Whether this app is the home app that the system starts. */
    public static boolean isDefaultLauncher(Context context) {
        // MATCH_DEFAULT_ONLY resolves what the system would start for HOME; with no default chosen
        // that is the system chooser, whose package differs, so the result is false.
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        return home != null && home.activityInfo != null && context.getPackageName().equals(home.activityInfo.packageName);
    }

    /** The value, kept within lower and upper. */
    public static float boundToRange(float value, float lower, float upper) {
        // Assumes lower <= upper, else lower always wins. Example: boundToRange(1.4, 0, 1) is 1.
        return Math.max(lower, Math.min(value, upper));
    }

    /**
     * Rounded to whole pixels: 10 dp at density 1.5 gives 15 px, and 3 dp gives 4.5, rounded to 5.
     */
    public static int pxFromDp(int dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /**
     * A wallpaper-adapted icon: the shape (of the helper's config, else a rounded square) filled
     * with the background colour, and the icon's silhouette in the foreground colour on it.
     */
    public static Bitmap createWallpaperAdapterBitmap(Bitmap shapeSource, Bitmap icon, Context context, IconShapeHelper helper,
            int colorBg, int colorFg, AdapterStyle style) {
        // Previews put the silhouette in the middle 50% of the tile, other styles in 60%; the
        // shape here is always round_square.
        return adapt(icon, context, "round_square", colorBg, colorFg, style == AdapterStyle.PREVIEW ? 0.5f : 0.6f);
    }

    public static Bitmap createWallpaperAdapterBitmap(Bitmap shapeSource, Bitmap icon, Context context, IconShapeHelper helper,
            int colorBg, int colorFg, IconShapeConfig config) {
        // The shape comes from config.shape, so config must not be null; the silhouette takes 60%
        // of the tile.
        return adapt(icon, context, config.shape, colorBg, colorFg, 0.6f);
    }

    private static Bitmap adapt(Bitmap icon, Context context, String shape, int colorBg, int colorFg, float iconShare) {
        int size = getIconSize(0, context);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(colorBg);
        canvas.drawPath(IconShapeHelper.outline(shape, size), paint);
        // SRC_IN keeps the icon's alpha but paints it in colorFg, giving a one-colour silhouette.
        // It is set after the shape is drawn so the background keeps colorBg.
        paint.setColorFilter(new PorterDuffColorFilter(colorFg, PorterDuff.Mode.SRC_IN));
        // Equal margins on every side: at 132 px and 0.6, inset is 132 * 0.4 / 2 = 26.4, so the
        // icon spans 26.4 to 105.6.
        float inset = size * (1 - iconShare) / 2;
        // A null source rect scales the whole icon into the inset box.
        canvas.drawBitmap(icon, null, new RectF(inset, inset, size - inset, size - inset), paint);
        return result;
    }

    /** The drawable drawn into a square bitmap of the launcher's icon size (48 dp). */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        // The same 48 dp size as getIconSize, but sIconTextureWidth is left as it is.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The caller's drawable keeps these bounds after the call.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
