/*
 * Handles clicks on a checkbox preference. On Android O and later, if this launcher is not the
 * default home app and the box reads as checked, it unchecks the box and shows a dialog asking the
 * user to make the launcher the default. The dialog text is a shared lead string followed by a
 * tail picked from Build.BRAND. The positive button goes to SetDefaultLauncherListener and
 * dismissal goes to AddNewAppsDialogDismissListener; both receive this listener so they can reach
 * launcherSetting.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;

    final class AddNewAppsClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Below Oreo nothing is done, and the preference keeps whatever state the click gave
            // it.
            if (Utilities.ATLEAST_OREO) {
                Context context = launcherSetting;
                if (!Utilities.isDefaultLauncher(context)) {
                    // The cast requires the clicked preference to be a CheckBoxPreference; any
                    // other preference type throws ClassCastException here.
                    TwoStatePreference checkBox = (CheckBoxPreference) preference;
                    if (checkBox.isChecked()) {
                        // The box is unchecked before the dialog appears, so the option stays off
                        // unless a later step turns it back on. The dialog listeners receive this
                        // object, not the checkbox.
                        checkBox.setChecked(false);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherSetting);
                        String brand = Build.BRAND;
                        StringBuilder message;
                        Resources resources;
                        int msgId;
                        // The brand match is exact and case-sensitive. For example, "xiaomi" or
                        // "Honor" falls through to the generic message in the last branch.
                        if (brand.equals("Xiaomi")) {
                            message = new StringBuilder();
                            message.append(context.getResources().getString(R.string.pref_add_new_apps_to_desktop_over_o));
                            resources = context.getResources();
                            msgId = R.string.pref_set_default_launcher_dialog_on_xiaomi_msg;
                        } else if (brand.equals("Meizu")) {
                            message = new StringBuilder();
                            message.append(context.getResources().getString(R.string.pref_add_new_apps_to_desktop_over_o));
                            resources = context.getResources();
                            msgId = R.string.pref_set_default_launcher_dialog_on_meizu_msg;
                        } else if (brand.equals("HONOR")) {
                            message = new StringBuilder();
                            message.append(context.getResources().getString(R.string.pref_add_new_apps_to_desktop_over_o));
                            resources = context.getResources();
                            msgId = R.string.pref_set_default_launcher_dialog_on_honor_msg;
                        } else {
                            message = new StringBuilder();
                            message.append(context.getResources().getString(R.string.pref_add_new_apps_to_desktop_over_o));
                            resources = context.getResources();
                            msgId = R.string.pref_set_default_launcher_dialog_on_msg;
                        }
                        // No separator is added, so the shown text is the lead string joined
                        // directly to the brand tail resource chosen above.
                        builder.setMessage(message.append(resources.getString(msgId)).toString());
                        builder.setTitle(R.string.pref_set_default_launcher_title)
                                .setPositiveButton(R.string.pref_set_default_launcher_title, new SetDefaultLauncherListener(this, 0))
                                .setOnDismissListener(new AddNewAppsDialogDismissListener(this)).show();
                    }
                }
            }
            // Returning false leaves the click unconsumed, so the preference manager's own click
            // handling and any intent attached to the preference still run.
            return false;
        }

        AddNewAppsClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        /**
         * This is the settings activity. It serves as the Context for the dialog and resources,
         * and as the owner that the dialog listeners use.
         */
        final LauncherSetting launcherSetting;

    }
