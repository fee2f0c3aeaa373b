package theme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import model.ThemeInfo;

/**
 * The themes the user liked and their like counts, by theme id (its name).
 */
public final class ThemeUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_like_prefs", Context.MODE_PRIVATE);
    }

    private static Set<String> getLikedThemes(Context context) {
        return new HashSet<>(prefs(context).getStringSet("liked_themes", new HashSet<>()));
    }

    public static void addLikedTheme(Context context, ThemeInfo theme) {
        Set<String> liked = getLikedThemes(context);
        liked.add(theme.getThemeId());
        prefs(context).edit().putStringSet("liked_themes", liked).apply();
    }

    public static void removeLikedTheme(Context context, ThemeInfo theme) {
        Set<String> liked = getLikedThemes(context);
        liked.remove(theme.getThemeId());
        prefs(context).edit().putStringSet("liked_themes", liked).apply();
    }

    public static void setThemeLiked(Context context, String themeId, boolean liked) {
        prefs(context).edit().putBoolean("liked_" + themeId, liked).apply();
    }

    public static void saveLikeCount(Context context, int count, String themeId) {
        prefs(context).edit().putInt("like_count_" + themeId, count).apply();
    }
}
