package com.jallevia.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

    /**
     * Click handler that passes the desktop icon scale preference to _access$1300.
     */
    final class LauncherSetting$63
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference)
        {
            CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
            // Same call as the folder scale handler, but using pref_desktop_icon_scale.
            LauncherSetting._access$1300(launcherSetting, launcherSetting, launcherSetting.pref_desktop_icon_scale);
            return false;
        }

        LauncherSetting$63(final LauncherSetting LauncherSetting1) {
            launcherSetting = LauncherSetting1;

        }

        final LauncherSetting launcherSetting;
    }
