/*
 * Requests the user guide by setting pref_user_guide to true in the launcher's default preference
 * file and then finishing the settings activity.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.preference.Preference;

import prefs.LauncherPrefs;

    final class UserGuideClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            startUserGuide();
            return false;
        }

        private void startUserGuide(){
            final Activity activity = launcherSetting;
            // The flag is set before finish(); this class does not show the guide itself.
            LauncherPrefs.getInstance(activity).putBoolean(LauncherPrefs.getDefaultName(activity), "pref_user_guide", true);
            activity.finish();
        }

        UserGuideClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        final LauncherSetting launcherSetting;

    }
