/*
 * Wraps a single WallpaperManager.getWallpaperColors call with the fixed argument 1 and returns
 * its result unchanged.
 */
package app.weather.background;

import android.app.WallpaperColors;
import android.app.WallpaperManager;

public final class WallpaperColorsHelper {
    public static WallpaperColors getColors(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperColors(1);
    }
}
