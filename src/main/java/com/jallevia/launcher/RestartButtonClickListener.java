/*
 * Button handler that restarts the launcher through LauncherRestartHelper, using the settings
 * activity as context, and then dismisses the given MaterialDialog.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.view.View;

import com.jallevia.launcher.dialog.MaterialDialog;

import restart.LauncherRestartHelper;

    final class RestartButtonClickListener
            implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            LauncherRestartHelper.restart(context);
            // Dismissal runs after restart returns; if restart throws, the dialog is left open.
            dialog.dismiss();
        }

        RestartButtonClickListener(LauncherSetting launcherSetting, MaterialDialog dialog) {
            context = launcherSetting;
            this.dialog = dialog;
        }

        final Context context;
        final MaterialDialog dialog;
    }
