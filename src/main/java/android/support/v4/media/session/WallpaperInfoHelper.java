package android.support.v4.media.session;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

/**
 * Outlined helper: the live wallpaper's info, null for a static wallpaper.
 */
public final class WallpaperInfoHelper {

    /**
     * Asks the manager anew on each call.
     */
    public static WallpaperInfo getWallpaperInfo(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperInfo();
    }
}
