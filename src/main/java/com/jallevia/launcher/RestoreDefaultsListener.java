/*
 * Handles the confirm button of a restore-defaults prompt. It resets the stored preferences
 * through SettingData, closes the prompt, then builds a second dialog whose only content is a
 * restart button wired to RestartButtonClickListener. The settings screen is both the dialogs'
 * context and the thing whose preferences are reset.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;
import android.widget.Button;

import com.jallevia.launcher.dialog.MaterialDialog;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

/**
 * Confirms "restore defaults": the settings go back to their defaults, then a dialog offers to
 * restart the launcher with them.
 */
final class RestoreDefaultsListener implements DialogInterface.OnClickListener {
    private final LauncherSetting launcherSetting;
    private final int mode;

    RestoreDefaultsListener(LauncherSetting launcherSetting, int mode) {
        this.launcherSetting = launcherSetting;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Preferences are reset before the restart dialog appears, so a restart from that dialog
        // begins with the defaults already stored.
        SettingData.restorePrefValue(launcherSetting);
        dialog.dismiss();
        MaterialDialog restart = new MaterialDialog(launcherSetting);
        restart.setTitle(R.string.restore_default_title);
        Button button = new Button(launcherSetting);
        button.setText(R.string.pref_restart_title);
        button.setOnClickListener(new RestartButtonClickListener(launcherSetting, restart));
        restart.setContentView(button);
        restart.show();
    }
}
