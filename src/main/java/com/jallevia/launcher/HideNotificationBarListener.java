/*
 * Runs when the user confirms hiding the status bar. It checks the preference and also writes it
 * to the launcher's default preference file, so the screen and the stored value agree. On Android
 * M and later it also unchecks, disables and stores off the dark status icon setting.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;
import android.os.Build;
import android.preference.CheckBoxPreference;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

/**
 * Confirms hiding the status bar on the desktop; the dark status icons then make no sense and are
 * turned off.
 */
final class HideNotificationBarListener implements DialogInterface.OnClickListener {
    private final LauncherSetting launcherSetting;
    private final CheckBoxPreference hideBar;
    private final CheckBoxPreference darkIcon;

    HideNotificationBarListener(LauncherSetting launcherSetting, CheckBoxPreference hideBar, CheckBoxPreference darkIcon) {
        this.launcherSetting = launcherSetting;
        this.hideBar = hideBar;
        this.darkIcon = darkIcon;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        hideBar.setChecked(true);
        LauncherPrefs.getInstance(launcherSetting).putBoolean(LauncherPrefs.getDefaultName(launcherSetting), "pref_desktop_hide_notification_bar", true);
        // Below Android M, or when there is no dark icon preference, only the bar setting changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && darkIcon != null) {
            darkIcon.setChecked(false);
            darkIcon.setEnabled(false);
            SettingData.setDesktopStatusDarkIcon(launcherSetting, false);
        }
    }
}
