package com.welrovan.theme.store.config;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import executor.BackgroundExecutor;
import store.StorePathConfig;
import util.RawResourceReader;

/**
 * Fetches the store's theme catalogue and its search labels from the store server (the address
 * that StorePathConfig.STORE_SERVER holds) and keeps them under the store's config folder.
 */
public final class ThemeConfigService {
    public static final String THEME_CONFIG = "theme_config.json";
    public static final String THEME_LABEL = "theme_label.json";
    /** Sent to this app when a fresh theme catalogue was saved. */
    public static final String ACTION_THEME_ONLINE = "com.welrovan.theme_THEME_ONLINE_ACTION";

    public static void requestConfig(Context context) {
        final Context app = context.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            // The single & runs both fetches even when the first fails, so the label file is still
            // refreshed; the broadcast goes out only when both were saved.
            if (fetch(THEME_CONFIG) & fetch(THEME_LABEL)) {
                // setPackage keeps the broadcast inside this app, where receivers register it as
                // not exported.
                app.sendBroadcast(new Intent(ACTION_THEME_ONLINE).setPackage(app.getPackageName()));
            }
        });
    }

    /** Gets the named file of the store server and saves it; false when it could not. */
    static boolean fetch(String name) {
        String server = StorePathConfig.serverUrl();
        // With no server address nothing is requested and the fetch counts as failed.
        if (server.isEmpty()) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/" + name).openConnection();
            // 15000 ms, so 15 seconds each to connect and to read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // An HTTP error status makes getInputStream throw an IOException, so nothing is saved
            // and the fetch returns false.
            try (InputStream in = connection.getInputStream()) {
                StorePathConfig.saveConfig(name, RawResourceReader.readText(in));
                return true;
            } finally {
                // Runs on success and on failure once the stream is closed.
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The theme catalogue: {"themes": [{theme_name, theme_id, theme_like, theme_preview, category_name, tag_category, zip_url, zip_size, prime_tag}]}. */
    public static String getThemeData() {
        return StorePathConfig.readConfig(THEME_CONFIG);
    }

    /** The theme search labels: {"data": {"Style": [], "Shape": [], "Color": [], "Life": []}}. */
    public static String getThemeLabelData() {
        return StorePathConfig.readConfig(THEME_LABEL);
    }
}
