package com.jallevia.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import restart.LauncherRestartHelper;

    /**
     * Click handler that restarts the launcher through LauncherRestartHelper using the owning
     * settings activity.
     */
    final class LauncherSetting$10 implements Preference.OnPreferenceClickListener {

        @Override // android.preference.Preference.OnPreferenceClickListener
        public boolean onPreferenceClick(Preference pref_desktop_static_screen) {
            CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
            LauncherRestartHelper.restart(launcherSetting);
            // Returning false leaves the click unconsumed, so the preference's default click
            // handling still runs.
            return false;
        }

        LauncherSetting$10(final LauncherSetting LauncherSetting1) {
            launcherSetting = LauncherSetting1;
        }

        final LauncherSetting launcherSetting;

    }
