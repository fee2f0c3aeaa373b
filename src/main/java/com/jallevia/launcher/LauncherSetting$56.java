package com.jallevia.launcher;

import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

    /**
     * Click handler that stores the persistent search bar state in LauncherPrefs.
     */
    final class LauncherSetting$56
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference3) {

            // The checkbox state is read after the click has toggled it, so the value saved is the
            // new state.
            if (pref_persistent_search_bar.isChecked()) {
                Uri uri = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
                LauncherPrefs.getInstance(launcherSetting).putBoolean(LauncherPrefs.getDefaultName(launcherSetting), "pref_persistent_search_bar", true);
            } else {
                Uri uri = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
                LauncherPrefs.getInstance(launcherSetting).putBoolean(LauncherPrefs.getDefaultName(launcherSetting), "pref_persistent_search_bar", false);
            }
            return false;
        }

        /**
         * The checkbox is captured at construction, so it must be the same preference this
         * listener is attached to.
         */
        LauncherSetting$56(final LauncherSetting LauncherSetting1, final CheckBoxPreference pref_persistent_search_bar) {
            launcherSetting = LauncherSetting1;
            this.pref_persistent_search_bar = pref_persistent_search_bar;
        }

        final LauncherSetting launcherSetting;
        final CheckBoxPreference pref_persistent_search_bar;

    }
