package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The launcher's settings: one SharedPreferences file, the app's default one, so that
 * PreferenceManager's default preferences and the preference screens read what is written here.
 */
public final class LauncherPrefs {

    private static LauncherPrefs sInstance;

    private final SharedPreferences mPrefs;

    private LauncherPrefs(Context context) {
        mPrefs = context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
    }

    public static synchronized LauncherPrefs getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherPrefs(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The name of the file that holds the launcher's settings. */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /** The ids of the other users whose apps the launcher shows. */
    public Set<String> getMultiUsers() {
        return mPrefs.getStringSet("multi_users", new HashSet<String>());
    }

    public void setMultiUsers(Set<String> users) {
        mPrefs.edit().putStringSet("multi_users", users).apply();
    }
}
