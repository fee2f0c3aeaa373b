package app.util;

import androidx.core.graphics.ColorUtils;

/**
 * Colour and exception helpers shared by the utilities.
 */
public final class ColorLuminance {

    /** Attaches suppressed to target where the runtime supports it. */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        android.support.v4.media.e.m(target, suppressed);
    }

    /** The relative luminance of color, 0 for black to 1 for white. */
    public static double calculateLuminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }
}
