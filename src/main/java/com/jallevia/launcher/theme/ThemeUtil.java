package com.jallevia.launcher.theme;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Colours of the current theme.
 */
public final class ThemeUtil {

    /** The theme's primary colour (colorPrimary). */
    public static int getIconColorPrimary(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        try {
            // The fallback colour applies when the theme does not define colorPrimary.
            return a.getColor(0, 0xFF3F51B5);
        } finally {
            // Recycled even when getColor throws, and the array must not be used after this.
            a.recycle();
        }
    }
}
