/*
 * When run, writes "6" for pref_key_folder_preview_background into the launcher's default
 * preference file through LauncherPrefs.
 */
package com.jallevia.launcher;

import prefs.LauncherPrefs;

    final class FolderPreviewBackgroundResetTask implements Runnable {

        FolderPreviewBackgroundResetTask(FolderPreviewBackgroundTask outer) {
            this.outer = outer;
        }

        /**
         * Kept only for its launcherSetting, which serves as the context.
         */
        final FolderPreviewBackgroundTask outer;

        @Override
        public void run() {
            // This runs about two seconds after FolderPreviewBackgroundTask has written "1".
            LauncherPrefs.getInstance(outer.launcherSetting).putString(LauncherPrefs.getDefaultName(outer.launcherSetting), "pref_key_folder_preview_background", "6");
        }

    }
