/*
 * Dialog button handler that opens the system's notification-listener settings from the settings
 * activity.
 */
package com.jallevia.launcher;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system screen where the launcher is given notification access, which the badges need.
 */
final class NotificationAccessListener implements DialogInterface.OnClickListener {
    private final LauncherSetting launcherSetting;
    private final int mode;

    NotificationAccessListener(LauncherSetting launcherSetting, int mode) {
        this.launcherSetting = launcherSetting;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Devices without that settings screen throw ActivityNotFoundException, which is only
        // logged, so the click then does nothing.
        try {
            launcherSetting.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
