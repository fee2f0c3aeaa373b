package com.jallevia.launcher;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's default home app setting: adding new apps to the desktop needs this to be the
 * default launcher from Android O on.
 */
final class SetDefaultLauncherListener implements DialogInterface.OnClickListener {
    private final AddNewAppsClickListener listener;
    private final int mode;

    SetDefaultLauncherListener(AddNewAppsClickListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Opened from the settings activity the AddNewAppsClickListener holds. A missing home
            // settings screen only logs the trace.
            listener.launcherSetting.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
