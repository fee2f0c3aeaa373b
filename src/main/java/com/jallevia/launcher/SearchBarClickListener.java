/*
 * On each click, copies the persistent search bar checkbox's state into the
 * pref_persistent_search_bar boolean in the launcher's default preference file.
 */
package com.jallevia.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import prefs.LauncherPrefs;

    final class SearchBarClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {

            // The state is read from the checkbox given to the constructor, not from the clicked
            // preference argument, so the stored value follows that checkbox.
            if (pref_persistent_search_bar.isChecked()) {
                LauncherPrefs.getInstance(launcherSetting).putBoolean(LauncherPrefs.getDefaultName(launcherSetting), "pref_persistent_search_bar", true);
            } else {
                LauncherPrefs.getInstance(launcherSetting).putBoolean(LauncherPrefs.getDefaultName(launcherSetting), "pref_persistent_search_bar", false);
            }
            return false;
        }

        /**
         * Both arguments are used without null checks, so a null for either one throws on the
         * first click.
         */
        SearchBarClickListener(final LauncherSetting launcherSetting, final CheckBoxPreference pref_persistent_search_bar) {
            this.launcherSetting = launcherSetting;
            this.pref_persistent_search_bar = pref_persistent_search_bar;
        }

        final LauncherSetting launcherSetting;
        final CheckBoxPreference pref_persistent_search_bar;

    }
