package com.jallevia.launcher;

import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;

    /**
     * Click handler that opens the theme store on the "MINE" tab, passing true and 1.
     */
    final class LauncherSetting$39
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference pref_drawer_remember_last) {
            KKStoreTabHostActivity.launchTab("MINE", launcherSetting, true, 1);
            return false;
        }

        LauncherSetting$39(final LauncherSetting LauncherSetting1) {
            launcherSetting = LauncherSetting1;
        }

        final LauncherSetting launcherSetting;

    }
