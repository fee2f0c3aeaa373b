package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a method signature; with
 * android-all 35 it is missing and WallpaperManager can't be used at all. This empty class fills the
 * name (test classpath only).
 */
public final class WallpaperDescription {
}
