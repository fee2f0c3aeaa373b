package com.jallevia.launcher;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * When the default-launcher dialog closes, "add new apps to the desktop" is on only if this is
 * now the default launcher.
 */
final class AddNewAppsDialogDismissListener implements DialogInterface.OnDismissListener {
    private final AddNewAppsClickListener outer;

    AddNewAppsDialogDismissListener(AddNewAppsClickListener outer) {
        this.outer = outer;
    }

    /**
     * The box is looked up by key on each dismiss; if no preference has that key, setChecked
     * throws NullPointerException.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((CheckBoxPreference) outer.launcherSetting.findPreference("pref_add_new_apps_to_desktop"))
                .setChecked(Utilities.isDefaultLauncher(outer.launcherSetting));
    }
}
