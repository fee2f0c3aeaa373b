/*
 * Opens a dialog for creating a backup. The dialog inflates dialog_create_backup, its confirm
 * button runs BackupCreateListener, and its cancel button only closes it. After the dialog is
 * shown, the title field is prefilled with the current local time, and in night mode the details
 * text is turned white.
 */
package com.jallevia.launcher;

import android.graphics.Color;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;

import java.util.Calendar;

    final class BackupPrefClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(final Preference preference) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherSetting);
            builder.setTitle(R.string.pref_more_backup_title).setView(R.layout.dialog_create_backup).setPositiveButton(R.string.confirm, new BackupCreateListener(launcherSetting, 0)).setNegativeButton(R.string.cancel, null);
            // The fields are found through the shown window's decor view, so the prefill has to
            // come after show().
            View backupDetailsDialog = builder.show().getWindow().getDecorView();
            if (backupDetailsDialog != null) {
                ((EditText) backupDetailsDialog.findViewById(R.id.backupTitleId)).setText(DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance()));
                final TextView details = (TextView) backupDetailsDialog.findViewById(R.id.textId);
                // In night mode the details text is set to white, so it stays readable on the
                // dark dialog.
                if (SettingData.getNightModeEnable(launcherSetting)) {
                    details.setTextColor(Color.WHITE);
                }
            }
            // Returning false leaves the click unconsumed.
            return false;
        }

        BackupPrefClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        final LauncherSetting launcherSetting;

    }
