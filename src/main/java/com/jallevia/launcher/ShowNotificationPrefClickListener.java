/*
 * When the show-notification box reads as checked but the notification listener service is not
 * enabled, shows a dialog and unchecks the box; otherwise it does nothing. On JB MR2 and later,
 * the dialog offers to grant access through NotificationAccessListener. On older versions the
 * message is replaced by notify_unavailable and only an OK button appears.
 */
package com.jallevia.launcher;

import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;
import com.jallevia.launcher.util.SystemUIUtils;

    final class ShowNotificationPrefClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (launcherSetting.pref_desktop_show_notification.isChecked()) {
                if (!SystemUIUtils.isNotificationListenerServiceEnabled(launcherSetting)) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherSetting);
                builder.setTitle(R.string.pref_desktop_show_notification_title).setMessage(R.string.pref_desktop_show_notification_content);
                if (Utilities.ATLEAST_JB_MR2) {
                    builder.setPositiveButton(R.string.yes, new NotificationAccessListener(launcherSetting, 2)).setNegativeButton(R.string.no, null).show();
                } else {
                    // This second setMessage replaces the message set a few lines above.
                    builder.setMessage(R.string.notify_unavailable).setNegativeButton(R.string.ok, null).show();
                }
                // Unchecking happens on every version, so this click never leaves the box checked
                // while listener access is missing.
                launcherSetting.pref_desktop_show_notification.setChecked(false);
            }
            }

            return false;
        }

        ShowNotificationPrefClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;

        }

        final LauncherSetting launcherSetting;
    }
