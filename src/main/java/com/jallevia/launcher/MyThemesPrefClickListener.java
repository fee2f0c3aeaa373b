/*
 * On click, opens the theme store on its "MINE" tab through KKStoreTabHostActivity.launchTab,
 * passing the settings activity, true and 1, and leaves the click unconsumed.
 */
package com.jallevia.launcher;

import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;

    final class MyThemesPrefClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            KKStoreTabHostActivity.launchTab("MINE", launcherSetting, true, 1);
            return false;
        }

        MyThemesPrefClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        final LauncherSetting launcherSetting;

    }
