/*
 * Handles both backup and restore, chosen by the mode given at construction. As a preference click
 * handler it lists the directories under the backup base path, newest first, and shows their names
 * in a dialog whose item clicks return to this same object. As a dialog click handler, mode 0
 * backs up under the typed name and mode 1 restores the picked directory and restarts the
 * launcher. A mode 1 click indexes the backups array that onPreferenceClick fills, so that call
 * must come first.
 */
package com.jallevia.launcher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.Toast;

import com.jallevia.launcher.util.FileUtil;
import com.model.x.launcher.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import app.util2.BackupUtilsKt;
import restart.LauncherRestartHelper;

/**
 * Backups of the launcher's database and settings. Mode 0 confirms the backup dialog and makes a
 * backup under the name typed; mode 1 lists the backups, and the one picked is restored and the
 * launcher restarted.
 */
final class BackupCreateListener implements DialogInterface.OnClickListener, Preference.OnPreferenceClickListener {
    private final LauncherSetting launcherSetting;
    private final int mode;
    private File[] backups;

    BackupCreateListener(LauncherSetting launcherSetting, int mode) {
        this.launcherSetting = launcherSetting;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        backups = new File(FileUtil.getBaseBackupPath()).listFiles(File::isDirectory);
        if (backups == null || backups.length == 0) {
            Toast.makeText(launcherSetting, R.string.pref_no_backup, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Sorts by last-modified time, newest first, because b is compared before a. The names
        // below keep this order, so dialog item which maps to backups[which].
        Arrays.sort(backups, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        String[] names = new String[backups.length];
        for (int i = 0; i < backups.length; i++) {
            names[i] = backups[i].getName();
        }
        new AlertDialog.Builder(launcherSetting).setTitle(R.string.pref_more_restore_title).setItems(names, this).show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (mode == 0) {
                // The dialog must contain an EditText with id backupTitleId. Its text is trimmed
                // and used as the backup name.
                EditText name = ((android.app.Dialog) dialog).findViewById(R.id.backupTitleId);
                BackupUtilsKt.backupData(launcherSetting, name.getText().toString().trim());
            } else {
                BackupUtilsKt.restoreData(launcherSetting, backups[which]);
                // The restart happens only if restoreData returned without an IOException. A
                // failure is shown as a long toast instead.
                LauncherRestartHelper.restart(launcherSetting);
            }
        } catch (IOException e) {
            Toast.makeText(launcherSetting, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
