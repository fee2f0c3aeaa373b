package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jallevia.launcher.setting.data.SettingData;

import java.io.File;
import java.util.HashMap;

import colors.ColorAdapterState;
import f3.ThemeConfig;
import style.AdapterStyle;

/**
 * App icons made for the launcher, kept by component.
 */
public class IconCache {

    private final Context mContext;
    /** The theme whose icons this cache makes; set when the theme was changed. */
    private String mThemePackage;
    public boolean mHadChangeTheme;
    private int mColorBg = ColorAdapterState.instance.colorBg;
    private int mColorFg = ColorAdapterState.instance.colorFg;
    private final HashMap<ComponentName, Bitmap> mCache = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
    }

    /**
     * The launcher's icon of the activity, made once: the applied theme's icon for its package
     * where the theme has one, else its own; the system default icon when it is gone.
     */
    public Bitmap getIcon(ComponentName component) {
        // Lookup and the build of a missing icon share the lock that clear() takes, so concurrent
        // callers build one component only once.
        synchronized (mCache) {
            Bitmap icon = mCache.get(component);
            if (icon == null) {
                PackageManager pm = mContext.getPackageManager();
                String themeFile = SettingData.getThemeFileName(mContext);
                // An empty theme file name means no theme is applied. decodeFile gives null for a
                // missing or unreadable file, which falls back to the app's own icon.
                Bitmap themeIcon = themeFile.isEmpty() ? null : BitmapFactory.decodeFile(ThemeConfig.themeIcon(
                        new File(store.StorePathConfig.THEME_DIR + themeFile), component.getPackageName()).getPath());
                Drawable drawable;
                try {
                    drawable = themeIcon != null ? new BitmapDrawable(mContext.getResources(), themeIcon) : pm.getActivityIcon(component);
                } catch (PackageManager.NameNotFoundException e) {
                    // A component that is no longer installed gets the system default icon instead
                    // of failing.
                    drawable = pm.getDefaultActivityIcon();
                }
                icon = Utilities.createIconBitmap(drawable, mContext);
                // Only a theme package ending in wallpaper_adapter gets the adapted background, in
                // the colours held when the icon is built.
                if (mThemePackage != null && mThemePackage.endsWith("wallpaper_adapter")) {
                    icon = Utilities.createWallpaperAdapterBitmap(null, icon, mContext, null, mColorBg, mColorFg, AdapterStyle.NORMAL);
                }
                mCache.put(component, icon);
            }
            return icon;
        }
    }

    public void setThemePackage(String themePackage) {
        mThemePackage = themePackage;
        // Cleared so icons made for the old theme are not served.
        clear();
    }

    /**
     * Takes the colours of the wallpaper-adapted icons from the wallpaper: its main colour as the
     * background and white or black, whichever reads better, as the foreground.
     */
    public void updateColorAdapterPreview() {
        // Starts from the state's defaults, so a wallpaper with no colours, or a failed read,
        // leaves these.
        mColorBg = ColorAdapterState.instance.colorBg;
        mColorFg = ColorAdapterState.instance.colorFg;
        try {
            android.app.WallpaperColors colors = app.weather.background.WallpaperColorsHelper.getColors(android.app.WallpaperManager.getInstance(mContext));
            if (colors != null) {
                // The alpha byte is forced to fully opaque.
                mColorBg = colors.getPrimaryColor().toArgb() | 0xFF000000;
                // Luminance above 0.5 means a light background, which takes the dark foreground.
                mColorFg = androidx.core.graphics.ColorUtils.calculateLuminance(mColorBg) > 0.5 ? 0xFF222222 : 0xFFFFFFFF;
            }
        } catch (RuntimeException ignored) {
        }
    }

    public int getColorBg() {
        return mColorBg;
    }

    public int getColorFg() {
        return mColorFg;
    }

    /** Forgets every icon and the theme's state. */
    public void clearAndDestroy() {
        clear();
        // Unlike clear(), this also resets the theme-change flag.
        mHadChangeTheme = false;
    }

    /** Forgets every icon. */
    public void clear() {
        synchronized (mCache) {
            mCache.clear();
        }
    }

    /**
     * The wallpaper's colours changed: the icons, whose backgrounds adapt to them, are made anew
     * when next asked for.
     */
    public void updateColorAdapter() {
        clear();
    }
}
