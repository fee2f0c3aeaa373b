package com.jallevia.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;

    /**
     * Click handler that asks for confirmation before restoring the default settings.
     */
    final class LauncherSetting$11
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
            // The restore happens only from the positive button. Cancel passes a null listener, so
            // the dialog just closes without changing anything.
            new MaterialAlertDialogBuilder(launcherSetting).setTitle(R.string.restore_default_title).setMessage(R.string.restore_dialog_msg).setPositiveButton(R.string.confirm, new RestoreDefaultsListener(launcherSetting, 1)).setNegativeButton(R.string.cancel, null).show();

            return false;
        }

        LauncherSetting$11(final LauncherSetting LauncherSetting1) {
            launcherSetting = LauncherSetting1;
        }

        final LauncherSetting launcherSetting;

    }
