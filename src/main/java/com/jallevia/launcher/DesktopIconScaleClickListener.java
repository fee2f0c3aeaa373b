/*
 * Opens the icon scale dialog for the desktop's icon scale preference when that preference is
 * clicked. LauncherSetting serves as both the context and the owner.
 */
package com.jallevia.launcher;

import android.preference.Preference;

    /**
     * Click handler that passes the desktop icon scale preference to showIconScaleDialog.
     */
    final class DesktopIconScaleClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference)
        {
            LauncherSetting.showIconScaleDialog(launcherSetting, launcherSetting, launcherSetting.pref_desktop_icon_scale);
            // Returning false reports the click as not handled, so the preference's own click
            // handling still runs.
            return false;
        }

        DesktopIconScaleClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;

        }

        final LauncherSetting launcherSetting;
    }
