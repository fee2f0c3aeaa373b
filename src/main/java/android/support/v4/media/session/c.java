package android.support.v4.media.session;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

/**
 * Outlined helper: the live wallpaper's info, null for a static wallpaper.
 */
public final class c {

    public static WallpaperInfo c(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperInfo();
    }
}
