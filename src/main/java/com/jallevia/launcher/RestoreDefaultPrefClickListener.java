/*
 * Asks for confirmation before restoring defaults. The click shows a dialog whose confirm button
 * runs RestoreDefaultsListener with the settings activity and 1, while cancel only closes it. The
 * click itself restores nothing.
 */
package com.jallevia.launcher;

import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;

    final class RestoreDefaultPrefClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            new MaterialAlertDialogBuilder(launcherSetting).setTitle(R.string.restore_default_title).setMessage(R.string.restore_dialog_msg).setPositiveButton(R.string.confirm, new RestoreDefaultsListener(launcherSetting, 1)).setNegativeButton(R.string.cancel, null).show();

            // show() returns at once, so false is returned before the user answers.
            return false;
        }

        RestoreDefaultPrefClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        final LauncherSetting launcherSetting;

    }
