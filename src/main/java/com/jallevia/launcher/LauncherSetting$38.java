package com.jallevia.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;

    /**
     * Click handler that calls access$702 on the settings activity and then opens the theme store
     * on its default tab.
     */
    final class LauncherSetting$38
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
            LauncherSetting.access$702(launcherSetting);
            // A null tab argument together with false and 0 opens the store without choosing a
            // tab.
            KKStoreTabHostActivity.launchTab(null, launcherSetting, false, 0);
            return false;
        }

        LauncherSetting$38(final LauncherSetting LauncherSetting1) {
            launcherSetting = LauncherSetting1;
        }

        final LauncherSetting launcherSetting;
    }
