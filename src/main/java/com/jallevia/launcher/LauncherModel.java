package com.jallevia.launcher;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;

/**
 * What the launcher shows, loaded from the system.
 */
public class LauncherModel {
    public final AllAppsList mBgAllAppsList = new AllAppsList();

    /** Loads the launchable apps of this user into mBgAllAppsList. */
    void loadAllApps(Context context) {
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        synchronized (mBgAllAppsList) {
            mBgAllAppsList.data.clear();
            for (LauncherActivityInfo info : launcherApps.getActivityList(null, Process.myUserHandle())) {
                AppInfo app = new AppInfo();
                app.componentName = info.getComponentName();
                app.title = info.getLabel();
                mBgAllAppsList.data.add(app);
            }
        }
    }
}
