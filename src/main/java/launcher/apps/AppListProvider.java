package launcher.apps;

import com.welrovan.theme.store.ThemePreviewActivity;

import util.DeviceUtils;

import java.util.List;

/**
 * Interface to load launchable activities for a user.
 */
public abstract class AppListProvider {

    private static AppListProvider instance;
    private static final Object lock = new Object();

    protected AppListProvider() {}

    /**
     * Single instance built on the first call from the activity's application context.
     * DeviceUtils.useLauncherApps is consulted only on that call.
     */
    public static AppListProvider getInstance(ThemePreviewActivity activity) {
        synchronized (lock) {
            if (instance == null) {
                //create preview activity app list
                instance = DeviceUtils.useLauncherApps
                        ? new LauncherAppListProvider(activity.getApplicationContext())
                        : new LegacyAppListProvider(activity.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Get list of activities associated to the given package for the given user.
     */
    public abstract List<AppEntry> loadActivityList(String pkg, UserHandleWrapper user);

    /**
     * Callbacks that LegacyAppListProvider's package receiver fires for every listener.
     */
    public interface AppChangeListener {

        void onAppsAvailable();

        void onAppsUnavailable();

        void onPackageAdded();

        void onPackageRemoved();

        void onPackageChanged();
    }
}
