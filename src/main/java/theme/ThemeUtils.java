/*
 * Keeps theme settings in one private SharedPreferences file: a set of liked theme names, per-key
 * liked flags and like counts, and the applied package and name. It also builds store addresses.
 * The liked set and the per-key flags are separate entries, so changing one leaves the other as it
 * was. Every write uses apply, so it is saved asynchronously.
 */
package theme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import model.ThemeInfo;
import store.StorePathConfig;

/**
 * The themes the user liked and their like counts, by theme name; the theme applied.
 */
public final class ThemeUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_like_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Copied because the set from getStringSet must not be changed in place. Callers edit the copy
     * and put it back so the change is stored.
     */
    private static Set<String> getLikedThemes(Context context) {
        return new HashSet<>(prefs(context).getStringSet("liked_themes", new HashSet<>()));
    }

    public static void addLikedTheme(Context context, ThemeInfo theme) {
        Set<String> liked = getLikedThemes(context);
        liked.add(theme.name);
        prefs(context).edit().putStringSet("liked_themes", liked).apply();
    }

    public static void removeLikedTheme(Context context, ThemeInfo theme) {
        Set<String> liked = getLikedThemes(context);
        liked.remove(theme.name);
        prefs(context).edit().putStringSet("liked_themes", liked).apply();
    }

    public static void setThemeLiked(Context context, String themeKey, boolean liked) {
        prefs(context).edit().putBoolean("liked_" + themeKey, liked).apply();
    }

    public static boolean isLiked(Context context, String themeKey) {
        return prefs(context).getBoolean("liked_" + themeKey, false);
    }

    public static void saveLikeCount(Context context, int count, String themeKey) {
        prefs(context).edit().putInt("like_count_" + themeKey, count).apply();
    }

    /** The saved like count of the theme, or the store's count when none was saved. */
    public static int getLikeCount(Context context, int storeCount, String themeKey) {
        // With nothing saved for key x, getLikeCount(ctx, 12, "x") returns 12. After
        // saveLikeCount(ctx, 13, "x") it returns 13.
        return prefs(context).getInt("like_count_" + themeKey, storeCount);
    }

    public static void applyThemePackage(Context context, String packageName) {
        prefs(context).edit().putString("applied_theme_package", packageName).apply();
    }

    public static String getAppliedThemePackage(Context context) {
        // Null until applyThemePackage has stored a value.
        return prefs(context).getString("applied_theme_package", null);
    }

    public static void setCurrentThemeName(Context context, String name) {
        prefs(context).edit().putString("applied_theme_name", name).apply();
    }

    /** A store address as given, or, when relative, under the store server's address. */
    public static String formatUrl(String url) {
        // Null, empty and absolute addresses, meaning any containing "://", pass through
        // unchanged.
        if (url == null || url.isEmpty() || url.contains("://")) {
            return url;
        }
        // One leading slash is dropped before joining. With serverUrl() giving S, "/a.png" and
        // "a.png" both become S + "/a.png". An empty server setting yields "/a.png".
        return StorePathConfig.serverUrl() + "/" + (url.startsWith("/") ? url.substring(1) : url);
    }
}
