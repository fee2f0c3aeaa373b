/*
 * Reads the display's width and height in pixels into static fields; both stay zero until init
 * runs.
 */
package screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, read once.
 */
public final class ScreenConfig {
    public static int screenWidth;
    public static int screenHeight;

    /**
     * The sizes are those of the orientation current at the call, so a later rotation needs
     * another call.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
