package com.jallevia.launcher;

import android.app.Activity;
import android.net.Uri;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

    /**
     * Task that sets the folder preview background to "1" and schedules a change to "6".
     */
    final class LauncherSetting$76 implements Runnable {

        LauncherSetting$76(LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        final LauncherSetting launcherSetting;

        @Override
        public void run() {
            Uri uri= SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
            Activity activity = launcherSetting;
            LauncherPrefs.getInstance(activity).putString(LauncherPrefs.getDefaultName(activity), "pref_key_folder_preview_background", "1");
            // switch the preview background to "6" two seconds later
            activity.getWindow().getDecorView().postDelayed(new LauncherSetting$76$1(this), 2000L);
        }

    }
