/*
 * Forwards contrast and L*a*b* conversions to androidx ColorUtils.
 */
package colors;

import androidx.core.graphics.ColorUtils;

/**
 * Contrast and CIE L*a*b* conversions, through androidx's ColorUtils.
 */
public final class ColorUtils2 {

    public static double calculateContrast(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, background);
    }

    /**
     * outLab receives L, a and b in that order and must hold three values.
     */
    public static void colorToLab(int color, double[] outLab) {
        ColorUtils.colorToLAB(color, outLab);
    }

    public static int labToColor(double l, double a, double b) {
        return ColorUtils.LABToColor(l, a, b);
    }
}
