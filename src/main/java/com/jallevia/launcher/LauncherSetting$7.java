package com.jallevia.launcher;

import android.app.Activity;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

    /**
     * Click handler that sets the user guide flag and closes the settings screen.
     */
    final class LauncherSetting$7
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
            startUserGuide();
            return false;
        }

        /**
         * The flag is written before finish(), so it is already saved when the activity closes.
         */
        private void startUserGuide(){
            final Activity activity = launcherSetting;
            Uri uri= SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
            LauncherPrefs.getInstance(activity).putBoolean(LauncherPrefs.getDefaultName(activity), "pref_user_guide", true);
            activity.finish();
        }

        LauncherSetting$7(final LauncherSetting LauncherSetting1) {
            launcherSetting = LauncherSetting1;
        }

        final LauncherSetting launcherSetting;

    }
