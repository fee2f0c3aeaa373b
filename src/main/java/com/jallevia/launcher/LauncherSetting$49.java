package com.jallevia.launcher;

import android.net.Uri;
import android.preference.Preference;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

    /**
     * Change listener that saves the dock label toggle to LauncherPrefs.
     */
    final class LauncherSetting$49
            implements android.preference.Preference.OnPreferenceChangeListener {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // newValue is cast to Boolean directly. Any other type would throw ClassCastException.
            boolean value = (Boolean) newValue;
            Uri uri = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
            LauncherPrefs.getInstance(launcherSetting).putBoolean(LauncherPrefs.getDefaultName(launcherSetting), "pref_dock_show_label", value);
            // Returning true lets the preference keep the new value.
            return true;
        }

        LauncherSetting$49(final LauncherSetting LauncherSetting1) {
            launcherSetting = LauncherSetting1;
        }

        final LauncherSetting launcherSetting;
    }
