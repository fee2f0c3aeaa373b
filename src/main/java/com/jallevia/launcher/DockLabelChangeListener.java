/*
 * Saves the dock label checkbox's new value under pref_dock_show_label in the launcher's default
 * preference file each time the preference changes.
 */
package com.jallevia.launcher;

import android.preference.Preference;

import prefs.LauncherPrefs;

    final class DockLabelChangeListener
            implements android.preference.Preference.OnPreferenceChangeListener {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The unboxing requires newValue to be a non-null Boolean, which a two-state
            // preference supplies.
            boolean value = (Boolean) newValue;
            LauncherPrefs.getInstance(launcherSetting).putBoolean(LauncherPrefs.getDefaultName(launcherSetting), "pref_dock_show_label", value);
            // Returning true lets the preference keep the new value.
            return true;
        }

        DockLabelChangeListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        final LauncherSetting launcherSetting;
    }
