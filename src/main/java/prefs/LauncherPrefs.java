package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The launcher's settings. Its own values live in the app's default SharedPreferences file, so that
 * PreferenceManager's default preferences and the preference screens read what is written here;
 * the methods that take a file name read and write that file.
 */
public final class LauncherPrefs {

    private final Context mContext;
    private final SharedPreferences mPrefs;

    private LauncherPrefs(Context context) {
        mContext = context;
        // The default file, matching PreferenceManager's <package>_preferences name.
        mPrefs = context.getSharedPreferences(getDefaultName(context), Context.MODE_PRIVATE);
    }

    /** A view of the app's settings; SharedPreferences keeps the files, so this holds no state. */
    public static LauncherPrefs getInstance(Context context) {
        // The application context keeps no activity alive past its end.
        return new LauncherPrefs(context.getApplicationContext());
    }

    public static LauncherPrefs get(Context context) {
        return getInstance(context);
    }

    /** The string under key in file, or the string resource defRes when none is kept. */
    public String getString(int defRes, String file, String key) {
        // The argument order differs between methods: here the default comes first.
        return file(file).getString(key, mContext.getString(defRes));
    }

    /** The name of the app's default preferences file. */
    public static String getDefaultName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private SharedPreferences file(String name) {
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String file, String key, boolean defValue) {
        return file(file).getBoolean(key, defValue);
    }

    public void putBoolean(String file, String key, boolean value) {
        file(file).edit().putBoolean(key, value).apply();
    }

    /**
     * The order here is file, then default, then key.
     */
    public long getLong(String file, long defValue, String key) {
        return file(file).getLong(key, defValue);
    }

    public void putLong(String file, long value, String key) {
        file(file).edit().putLong(key, value).apply();
    }

    public String getString(String file, String key, String defValue) {
        return file(file).getString(key, defValue);
    }

    public void putString(String file, String key, String value) {
        file(file).edit().putString(key, value).apply();
    }

    public void putFloat(String file, String key, float value) {
        file(file).edit().putFloat(key, value).apply();
    }

    /**
     * The order here is value first, then file and key.
     */
    public void putInt(int value, String file, String key) {
        file(file).edit().putInt(key, value).apply();
    }

    /** Runs the task on the main thread after the writes made so far. */
    public void post(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    /** How many times the rate-for-free dialog was asked for. */
    public int getPrimeRateClickCount() {
        // Kept in another file than the default; 0 when never stored.
        return file("launcher_extra_pre_name").getInt("show_prime_rate_click", 0);
    }

    /** The ids of the other users whose apps the launcher shows. */
    public Set<String> getMultiUsers() {
        // Never modify the returned set. Write changes through setMultiUsers with a new set.
        return mPrefs.getStringSet("multi_users", new HashSet<String>());
    }

    public void setMultiUsers(Set<String> users) {
        // apply() changes the value in memory at once and writes to disk in the background.
        mPrefs.edit().putStringSet("multi_users", users).apply();
    }

    /** Replaces the stored multi-user ids at once (a new launcher model starts with none). */
    public void applyKeySet(Set<String> users) {
        // commit() writes synchronously and returns once the value is on disk, unlike
        // setMultiUsers.
        mPrefs.edit().putStringSet("multi_users", users).commit();
    }
}
