package store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.StoreItem;
import theme.ThemeUtils;
import util.RawResourceReader;

/**
 * Where the store keeps its files (downloaded themes, the catalogue it fetched), the address of
 * its server, and the wallpapers the user liked.
 */
public final class StorePathConfig {
    /** The setting (a system property) that holds the store server's address. */
    public static final String STORE_SERVER = "store.server.url";
    /**
     * All store files live in a hidden folder on external storage. The paths end in '/', so names
     * can be appended directly.
     */
    public static final String ROOT = Environment.getExternalStorageDirectory() + "/.ThemeStore/";
    public static final String THEME_DIR = ROOT + "themes/";
    public static final String CONFIG_DIR = ROOT + "config/";
    public static final String WALLPAPER_CONFIG = "wallpaper_config.json";

    /** The wallpapers parsed last; search uses them before reading the file again. */
    public static final List<StoreItem> cachedWallpapers = new ArrayList<>();

    /**
     * The address without one trailing slash, so formatUrl can add its own. It is empty when the
     * property is unset. For example "a/b/" gives "a/b", and "a//" gives "a/".
     */
    public static String serverUrl() {
        String url = System.getProperty(STORE_SERVER, "");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static void ensureDirectories() {
        new File(THEME_DIR).mkdirs();
        new File(CONFIG_DIR).mkdirs();
    }

    /** The catalogue file that the config services saved, or null. */
    public static String readConfig(String name) {
        // Null both for a missing file and for a read error, so callers cannot tell the two apart.
        File file = new File(CONFIG_DIR, name);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return RawResourceReader.readText(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveConfig(String name, String json) throws IOException {
        // Recreates the folders in case they were removed since start. A write failure goes to the
        // caller.
        ensureDirectories();
        try (FileOutputStream out = new FileOutputStream(new File(CONFIG_DIR, name))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static String loadWallpaperData() {
        return readConfig(WALLPAPER_CONFIG);
    }

    /** The wallpapers of the catalogue fetched last; none before the first. */
    public static List<StoreItem> loadWallpapers() {
        String data = loadWallpaperData();
        // Without a saved catalogue the cache is left as it was.
        return data == null ? new ArrayList<>() : parseWallpapers(data);
    }

    /** The wallpapers of the catalogue: {"wallpapers": [{id, name, thumb, url, like, prime_tag, category}]}. */
    public static List<StoreItem> parseWallpapers(String data) {
        List<StoreItem> items = new ArrayList<>();
        try {
            // A malformed entry stops parsing there. The wallpapers read before it are still
            // returned and cached.
            JSONArray array = new JSONObject(data).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                StoreItem item = new StoreItem();
                item.key = json.optString("id");
                item.name = json.optString("name", item.key);
                item.wallpaperThumbUri = ThemeUtils.formatUrl(json.optString("thumb"));
                // Falls back to the thumbnail, so an entry with only "thumb" still has an image to
                // apply.
                item.wallpaperUri = ThemeUtils.formatUrl(json.optString("url", json.optString("thumb")));
                item.likes = json.optInt("like");
                // Only the value 1 shows the badge. A missing tag counts as 0.
                item.showPrimeBadge = json.optInt("prime_tag") == 1;
                JSONArray tags = json.optJSONArray("category");
                for (int j = 0; tags != null && j < tags.length(); j++) {
                    item.categoryTags.add(tags.getString(j));
                }
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaces the cache under its own lock, so readers that lock the list see the old set or
        // the new one, never a mix.
        synchronized (cachedWallpapers) {
            cachedWallpapers.clear();
            cachedWallpapers.addAll(items);
        }
        return items;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wallpaper_like_prefs", Context.MODE_PRIVATE);
    }

    private static void editLiked(Context context, StoreItem item, boolean add) {
        // Copied because the set getStringSet returns must not be modified in place.
        Set<String> liked = new HashSet<>(prefs(context).getStringSet("liked_wallpapers", new HashSet<>()));
        if (add) liked.add(item.key); else liked.remove(item.key);
        prefs(context).edit().putStringSet("liked_wallpapers", liked).apply();
    }

    public static void addLikedWallpaper(Context context, StoreItem item) {
        editLiked(context, item, true);
    }

    public static void removeLikedWallpaper(Context context, StoreItem item) {
        editLiked(context, item, false);
    }

    /**
     * Kept apart from the liked_wallpapers set. Changing one does not change the other.
     */
    public static void setWallpaperLiked(Context context, String key, boolean liked) {
        prefs(context).edit().putBoolean("liked_" + key, liked).apply();
    }

    public static boolean isWallpaperLiked(Context context, String key) {
        return prefs(context).getBoolean("liked_" + key, false);
    }

    /** Keeps the wallpaper's like count as the user's like left it. */
    public static void saveWallpaperLikeCount(Context context, StoreItem item) {
        prefs(context).edit().putInt("like_count_" + item.key, item.likes).apply();
    }

    /** The wallpaper's saved like count, or its catalogue count when none was saved. */
    public static int getWallpaperLikeCount(Context context, StoreItem item) {
        return prefs(context).getInt("like_count_" + item.key, item.likes);
    }
}
