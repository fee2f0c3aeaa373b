package com.jallevia.launcher.util;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

/**
 * The wallpaper's palette, and whether it is very light or very dark.
 */
public final class AutoChangeColorUtil {
    public static Palette mWallpaperPalette;

    /** The luminance (0 to 1) of the palette's most common colour; 0.5 when it has none. */
    private static double luminance(Palette palette) {
        Palette.Swatch swatch = palette.getDominantSwatch();
        return swatch == null ? 0.5 : ColorUtils.calculateLuminance(swatch.getRgb());
    }

    /**
     * True when the dominant colour's luminance is above 0.7. A palette with no dominant swatch
     * counts as 0.5, so it is neither light nor dark.
     */
    public static boolean isSuperLight(Palette palette) {
        return luminance(palette) > 0.7;
    }

    /**
     * True below 0.15, so luminance between 0.15 and 0.7 is neither.
     */
    public static boolean isSuperDark(Palette palette) {
        return luminance(palette) < 0.15;
    }
}
