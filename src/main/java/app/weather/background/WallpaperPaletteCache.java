/*
 * Lazily derives and caches a Palette from the wallpaper, plus a dark-or-light verdict on a
 * palette, in one process-wide instance. getPalette uses the platform's primary wallpaper color
 * when FeatureFlags allows it. Otherwise it builds a Palette from the static wallpaper bitmap when
 * the permission check passes. Live wallpapers and failures give null. isDarkPalette weighs swatch
 * populations and keeps its answer until resetDarkCache is called, while clearPalette makes
 * getPalette rebuild. Both caches lock on the class object.
 */
package app.weather.background;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import java.util.ArrayList;

import helper.FeatureFlags;
import helper.LauncherPermissionChecker;

/**
 * Singleton wallpaper palette cache.
 */
public final class WallpaperPaletteCache {

    /**
     * The volatile field and the second null check inside the lock make sure concurrent first
     * calls to getInstance create only one instance.
     */
    private static volatile WallpaperPaletteCache instance = null;

    /**
     * Volatile so the unlocked read in getPalette sees a fully built palette.
     */
    private volatile Palette palette = null;
    /**
     * A one-cell Boolean array, so that null can mean not yet computed; once a value is set,
     * isDarkPalette returns it without looking at its argument.
     */
    private final Boolean[] darkCache = new Boolean[1];

    public static WallpaperPaletteCache getInstance() {
        if (instance == null) {
            synchronized (WallpaperPaletteCache.class) {
                if (instance == null) {
                    instance = new WallpaperPaletteCache();
                }
            }
        }
        return instance;
    }

    private WallpaperPaletteCache() {}

    public final Palette getPalette(Context context) {
        // A null palette is never treated as cached, so each call after a failed load runs the
        // whole lookup again.
        Palette cached = this.palette;
        if (cached != null) {
            return cached;
        }
        synchronized (WallpaperPaletteCache.class) {
            cached = this.palette;
            if (cached != null) {
                return cached;
            }
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

            if (FeatureFlags.supportsWallpaperColors) {
                WallpaperColors wallpaperColors =
                        WallpaperColorsHelper.getColors(wallpaperManager);
                // Builds a one-swatch palette from the primary color; when the colors or the
                // primary color are missing, the bitmap path below runs instead.
                if (wallpaperColors != null
                        && wallpaperColors.getPrimaryColor() != null) {
                    ArrayList<Palette.Swatch> swatches = new ArrayList<>();
                    swatches.add(new Palette.Swatch(
                            wallpaperColors.getPrimaryColor().toArgb(), 5));
                    this.palette = Palette.from(swatches);
                }
            }
            if (this.palette == null) {
                try {
                    // A non-null WallpaperInfo means a live wallpaper, which has no bitmap to
                    // sample, so null is returned; an exception from this query also gives null.
                    if (wallpaperManager.getWallpaperInfo() != null) {
                        this.palette = null;
                        return null;
                    }
                } catch (Exception e) {
                    this.palette = null;
                    return null;
                }
                if (LauncherPermissionChecker.canReadWallpaper(context)) {
                    Bitmap wallpaperBitmap = null;
                    try {
                        if (wallpaperManager.getWallpaperInfo() == null) {
                            // Dropping the manager's loaded wallpaper makes getDrawable load the
                            // current one. A drawable that is not a BitmapDrawable throws on the
                            // cast, and the catch leaves the bitmap null.
                            wallpaperManager.forgetLoadedWallpaper();
                            Drawable drawable = wallpaperManager.getDrawable();
                            if (drawable != null) {
                                wallpaperBitmap =
                                        ((BitmapDrawable) drawable).getBitmap();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
                        // clearFilters lets Palette keep every color, including the near-white and
                        // near-black ones its default filter drops.
                        this.palette = Palette.from(wallpaperBitmap)
                                .clearFilters().generate();
                    } else {
                        this.palette = null;
                    }
                } else {
                    this.palette = null;
                }
            }
            return this.palette;
        }
    }

    public final boolean hasPalette() {
        return palette != null;
    }

    /**
     * The argument is consulted only while darkCache is empty; after that, the stored answer comes
     * back for any palette, null included, until resetDarkCache is called.
     */
    public final boolean isDarkPalette(Palette palette) {
        Boolean cached = this.darkCache[0];
        if (cached != null) {
            return cached;
        }

        synchronized (WallpaperPaletteCache.class) {
            cached = this.darkCache[0];
            if (cached != null) {
                return cached;
            }
            if (palette != null) {
                int lightPopulation = 0;
                int darkPopulation = 0;
                for (Palette.Swatch swatch : palette.getSwatches()) {
                    // A swatch counts as light when white contrasts with its opaque color at a
                    // ratio below 2.
                    boolean isLightSwatch = ColorUtils.calculateContrast(
                            Color.argb(0xFF, 0xFF, 0xFF, 0xFF),
                            ColorUtils.setAlphaComponent(swatch.getRgb(), 0xFF)) < 2.0;
                    Integer.toHexString(-1);
                    // Each swatch counts by its population. Example: light swatches of 300 and 200
                    // against a dark swatch of 600 give 500 < 600, so the palette is dark; a tie
                    // also counts as dark.
                    int perc1024 = swatch.getPopulation();
                    if (isLightSwatch) {
                        lightPopulation += perc1024;
                    } else {
                        darkPopulation += perc1024;
                    }
                }
                boolean isPaletteLight = lightPopulation > darkPopulation;
                this.darkCache[0] = !isPaletteLight;
            } else {
                // With no palette the answer is stored as not dark, and it stays cached like any
                // other answer.
                this.darkCache[0] = false;
            }
        }
        return this.darkCache[0];
    }

    /**
     * Clearing makes the next isDarkPalette call recompute; clearPalette does the same for
     * getPalette.
     */
    public final void resetDarkCache() {
        this.darkCache[0] = null;
    }

    public final void clearPalette() {
        this.palette = null;
    }
}
