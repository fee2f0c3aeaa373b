/*
 * Opens the icon scale dialog for the folder icon scale preference when that preference is
 * clicked. LauncherSetting is passed as both the context and the owner.
 */
package com.jallevia.launcher;

import android.preference.Preference;

    /**
     * Click handler that passes the folder icon scale preference to showIconScaleDialog.
     */
    final class FolderIconScaleClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            LauncherSetting.showIconScaleDialog(launcherSetting, launcherSetting, launcherSetting.pref_folder_icon_scale);
            // Returning false leaves the click unhandled, so the preference's own handling still
            // runs.
            return false;
        }

        FolderIconScaleClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;

        }

        final LauncherSetting launcherSetting;
    }
