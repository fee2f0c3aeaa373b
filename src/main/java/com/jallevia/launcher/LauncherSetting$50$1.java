package com.jallevia.launcher;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * When the default-launcher dialog closes, "add new apps to the desktop" is on only if this is
 * now the default launcher.
 */
final class LauncherSetting$50$1 implements DialogInterface.OnDismissListener {
    private final LauncherSetting$50 outer;

    LauncherSetting$50$1(LauncherSetting$50 outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((CheckBoxPreference) outer.launcherSetting.findPreference("pref_add_new_apps_to_desktop"))
                .setChecked(Utilities.isDefaultLauncher(outer.launcherSetting));
    }
}
