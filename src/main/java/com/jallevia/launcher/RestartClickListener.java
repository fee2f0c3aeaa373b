/*
 * Preference click handler that restarts the launcher through LauncherRestartHelper with the
 * settings activity as context, then returns false so the click is not consumed.
 */
package com.jallevia.launcher;

import android.preference.Preference;

import restart.LauncherRestartHelper;

    final class RestartClickListener implements Preference.OnPreferenceClickListener {

        @Override // android.preference.Preference.OnPreferenceClickListener
        public boolean onPreferenceClick(Preference preference) {
            LauncherRestartHelper.restart(launcherSetting);
            return false;
        }

        RestartClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        final LauncherSetting launcherSetting;

    }
