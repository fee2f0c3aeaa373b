package com.welrovan.theme.store.config;

import android.content.Context;
import android.content.Intent;

import executor.BackgroundExecutor;
import store.StorePathConfig;

/**
 * Fetches the store's wallpaper catalogue and its search labels from the store server, keeps
 * them under the store's config folder and tells the wallpaper tab.
 */
public final class WpaperConfigService {
    public static final String WALLPAPER_LABEL = "wallpaper_label.json";
    public static final String ACTION_WALLPAPER_ONLINE = "com.welrovan.theme_WALLPAPER_ONLINE_ACTION";

    /**
     * The application context is used because the fetch outlives the caller on the background
     * executor.
     */
    public static void requestConfig(Context context) {
        final Context app = context.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            // The single & fetches both files even when one fails. The broadcast goes out only
            // when both were saved from the theme store's server.
            if (ThemeConfigService.fetch(StorePathConfig.WALLPAPER_CONFIG) & ThemeConfigService.fetch(WALLPAPER_LABEL)) {
                app.sendBroadcast(new Intent(ACTION_WALLPAPER_ONLINE).setPackage(app.getPackageName()));
            }
        });
    }

    /** The wallpaper search labels: {"data": {"category": [], "Style": [], "Color": [], "Festival": [], "Other": []}}. */
    public static String getWallpaperLabelData() {
        return StorePathConfig.readConfig(WALLPAPER_LABEL);
    }
}
