package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The theme store; its statics record what a purchase unlocked in the store.
 */
public class KKStoreTabHostActivity extends Activity {

    /** Whether the store treats the user as prime; refreshPurchased reloads it. */
    public static boolean sPurchased;

    /** Opens the store on a tab ("THEME", "WALLPAPER", "LIVE_WALLPAPER", "MINE"; null for the first). */
    public static void launchTab(String tab, Context context, boolean fromMine, int source) {
        context.startActivity(new Intent(context, KKStoreTabHostActivity.class).putExtra("tab", tab)
                .putExtra("from_mine", fromMine).putExtra("source", source).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_store_pref", Context.MODE_PRIVATE);
    }

    public static void markPurchased(Context context) {
        prefs(context).edit().putBoolean("purchased", true).commit();
    }

    public static void refreshPurchased(Context context) {
        sPurchased = prefs(context).getBoolean("purchased", false);
    }

    public static void unlockThemes(Context context) {
        prefs(context).edit().putBoolean("themes_unlocked", true).commit();
    }

    public static void unlockLiveWallpapers(Context context) {
        prefs(context).edit().putBoolean("live_wallpapers_unlocked", true).commit();
    }
}
