/*
 * Stores "1" as the folder preview background value. It then posts
 * FolderPreviewBackgroundResetTask on the settings window's decor view to run 2000 ms later on the
 * UI thread.
 */
package com.jallevia.launcher;

import android.app.Activity;

import prefs.LauncherPrefs;

    final class FolderPreviewBackgroundTask implements Runnable {

        FolderPreviewBackgroundTask(LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        /**
         * The reset task reaches the settings activity through this field, because it is handed
         * this task object.
         */
        final LauncherSetting launcherSetting;

        @Override
        public void run() {
            Activity activity = launcherSetting;
            LauncherPrefs.getInstance(activity).putString(LauncherPrefs.getDefaultName(activity), "pref_key_folder_preview_background", "1");
            // switch the preview background to "6" two seconds later
            activity.getWindow().getDecorView().postDelayed(new FolderPreviewBackgroundResetTask(this), 2000L);
        }

    }
