/*
 * When the hide-notification-bar box reads as checked, shows a confirmation dialog and immediately
 * unchecks the box. HideNotificationBarListener, which receives both the box and the
 * dark-status-icon preference, acts on confirm. When the box reads as unchecked on Android M or
 * later, the dark-status-icon preference is re-enabled if it exists.
 */
package com.jallevia.launcher;

import android.os.Build;
import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;

    final class HideNotificationBarPrefClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (launcherSetting.pref_desktop_hide_notification_bar.isChecked()) {
                new MaterialAlertDialogBuilder(launcherSetting).setTitle(R.string.notice).setMessage(R.string.pref_notices_dialog_content).setPositiveButton(R.string.confirm, new HideNotificationBarListener(launcherSetting, launcherSetting.pref_desktop_hide_notification_bar, launcherSetting.pref_desktop_status_dark_icon)).setNegativeButton(R.string.cancel, null).show();
                // show() returns at once, so the box is already off while the dialog is visible,
                // and cancelling leaves it off.
                launcherSetting.pref_desktop_hide_notification_bar.setChecked(false);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && launcherSetting.pref_desktop_status_dark_icon!=null) {
                launcherSetting.pref_desktop_status_dark_icon.setEnabled(true);
            }
            return false;

        }

        HideNotificationBarPrefClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;

        }

        final LauncherSetting launcherSetting;

    }
