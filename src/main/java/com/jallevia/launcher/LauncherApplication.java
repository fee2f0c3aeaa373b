/*
 * Holds the running Application instance for getContext and answers two library callbacks: the
 * rating dialog, passed to PrimeHelper, and the toolbox's rows, built from the theme feed and the
 * store's wallpapers.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.app.Application;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.welrovan.toolboxlib.ToolboxWrapCallback;
import com.welrovan.toolboxlib.views.ToolboxThemeView;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

import adapter.PrimeRateProvider;
import app.prime.PrimeHelper;
import model.StoreItem;
import model.ThemeInfo;
import store.StorePathConfig;

/**
 * The launcher's Application.
 */
public class LauncherApplication extends Application implements PrimeRateProvider, ToolboxWrapCallback {

    /** Whether every app sits on the workspace, with no apps drawer. */
    public static final boolean DISABLE_ALL_APPS = false;

    private static LauncherApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this has run.
        sInstance = this;
    }

    public static LauncherApplication getContext() {
        return sInstance;
    }

    @Override
    public boolean showPrimeRateDialog(Activity activity) {
        return PrimeHelper.showRateDialog(activity);
    }

    /** The toolbox's rows: the downloaded themes (keyed by package) and the store's wallpapers (by key). */
    @Override
    public void addToolboxView() {
        // Both lists are static on ToolboxActivity and are cleared first, so repeated calls don't
        // duplicate rows.
        ToolboxActivity.themeItems.clear();
        for (ThemeInfo theme : ThemeFeedView.parseThemes(ThemeConfigService.getThemeData())) {
            // Only downloaded themes become rows, keyed by package name, which Launcher.openTool
            // matches against the toolbox's result.
            if (theme.downloaded) {
                ToolboxActivity.themeItems.add(new ToolboxThemeView.ToolboxThemeItem(theme.name, theme.previewUrl, theme.packageName));
            }
        }
        ToolboxActivity.wallpaperItems.clear();
        // Every store wallpaper becomes a row, keyed by its store key.
        for (StoreItem item : StorePathConfig.loadWallpapers()) {
            ToolboxActivity.wallpaperItems.add(new ToolboxWallpaperView.ToolboxWallpaperItem(item.name, item.wallpaperThumbUri, item.key));
        }
    }
}
