package com.jallevia.launcher;

import android.net.Uri;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

    /**
     * Delayed task that sets the folder preview background to "6".
     */
    final class LauncherSetting$76$1 implements Runnable {

        LauncherSetting$76$1(LauncherSetting$76 launcherSetting) {
            outer = launcherSetting;
        }

        final LauncherSetting$76 outer;

        @Override
        public void run() {
            Uri uri= SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
            // This runs about two seconds after LauncherSetting$76 has written "1".
            LauncherPrefs.getInstance(outer.launcherSetting).putString(LauncherPrefs.getDefaultName(outer.launcherSetting), "pref_key_folder_preview_background", "6");
        }

    }
