/*
 * Applies a choice from a single-choice list of folder grid sizes. The chosen index sets the row
 * count and the columns are always three. The result goes to the in-memory profile, is persisted,
 * and is shown as the preference summary before the dialog closes.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import prefs.LauncherPrefs;

    final class FolderGridSizeChoiceListener implements DialogInterface.OnClickListener {

        FolderGridSizeChoiceListener(LauncherSetting launcherSetting, LauncherSetting activity) {
            this.launcherSetting = launcherSetting;
            this.activity = activity;
        }

        final LauncherSetting launcherSetting;

        final Activity activity;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Index 1 gives 4 rows and index 2 gives 5; index 0 and any other value keep 3. For
            // example, which 2 stores 5 rows and sets the summary "5 x 3".
            int row = 3;
            if (which == 1) {
                row = 4;
            } else if (which == 2) {
                row = 5;
            }

            launcherSetting.mProfile.folderNumRows = row;
            launcherSetting.mProfile.folderNumColumns = 3;

            // putInt takes the value first and then the file name and key, which is the reverse of
            // the putBoolean and putString calls elsewhere.
            LauncherPrefs.getInstance(activity).putInt(row, LauncherPrefs.getDefaultName(activity), "pref_max_folder_grid_row_size");
            LauncherPrefs.getInstance(activity).putInt(3, LauncherPrefs.getDefaultName(activity), "pref_max_folder_grid_column_size");
            launcherSetting.pref_max_folder_grid_size.setSummary(launcherSetting.mProfile.folderNumRows + " x " + launcherSetting.mProfile.folderNumColumns);
            dialog.dismiss();
        }
    }
