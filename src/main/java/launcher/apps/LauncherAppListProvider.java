/*
 * Lists a package's launchable activities for one user through the LauncherApps system service and
 * wraps each one in a LauncherAppEntry.
 */
package launcher.apps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * AppListProvider using {@link android.content.pm.LauncherApps}
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class LauncherAppListProvider extends AppListProvider {

    private LauncherApps launcherApps;

    LauncherAppListProvider(Context context) {
        new HashMap<>();

        // Fetched once here and reused by every later query.
        launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    @Override
    public List<AppEntry> loadActivityList(String pkg, UserHandleWrapper user) {
        List<LauncherActivityInfo> appsList;
        try {
            appsList = launcherApps.getActivityList(pkg, user.getUserHandle());
        } catch (Exception e) {
            e.printStackTrace();
            appsList = null;
        }
        if (appsList == null || appsList.size() == 0) {
            return Collections.emptyList();
        }
        List<AppEntry> list = new ArrayList<>(appsList.size());
        for (LauncherActivityInfo appInfo : appsList) {
            if (appInfo != null) {
                list.add(new LauncherAppEntry(appInfo));
            }
        }
        return list;
    }
}
