/*
 * Hands out one process-wide wallpaper setter that writes a byte stream through WallpaperManager.
 * It picks ReflectiveWallpaperSetter when DeviceUtils.isAtLeastN() holds and this base class
 * otherwise.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;

import util.DeviceUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class WallpaperSetter {

    protected WallpaperManager manager;

    private static final Object lock = new Object();
    private static WallpaperSetter instance;

    public WallpaperSetter(final Context context) {
        this.manager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    /**
     * The instance is created once under the lock and from the application context, so the first
     * caller's activity is not retained.
     */
    public static WallpaperSetter getInstance(final Context context) {
        synchronized (WallpaperSetter.lock) {
            if (WallpaperSetter.instance == null) {
                if (DeviceUtils.isAtLeastN()) {
                    WallpaperSetter.instance = new ReflectiveWallpaperSetter(context.getApplicationContext());
                } else {
                    WallpaperSetter.instance = new WallpaperSetter(context.getApplicationContext());
                }
            }

            return WallpaperSetter.instance;
        }
    }

    /**
     * The base version ignores flags and hands the whole stream to the flagless WallpaperManager
     * call.
     */
    public void setStream(final ByteArrayInputStream data, int flags) throws IOException {
        this.manager.setStream(data);
    }
}
