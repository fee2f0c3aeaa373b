package com.jallevia.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

    /**
     * Click handler that passes the folder icon scale preference to _access$1300.
     */
    final class LauncherSetting$44
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference2) {
            CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
            // The activity is passed twice, once as the outer instance and once as the context
            // argument.
            LauncherSetting._access$1300(launcherSetting, launcherSetting, launcherSetting.pref_folder_icon_scale);
            return false;
        }


        LauncherSetting$44(final LauncherSetting LauncherSetting1) {
            launcherSetting = LauncherSetting1;

        }

        final LauncherSetting launcherSetting;
    }
