/*
 * Opens the app chooser with the guest mode's current app set and a guest mode title, using
 * request code 71 so the settings activity can tell this result apart.
 */
package com.jallevia.launcher.setting.pref;

import android.content.ComponentName;
import android.preference.Preference;

import com.jallevia.launcher.ChoseAppsActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AppUtil;
import com.model.x.launcher.R;

import java.util.ArrayList;

/**
 * Picks which hidden apps a guest may see (71).
 */
final class GuestHiddenAppsClickListener implements Preference.OnPreferenceClickListener {
    private final CommonSecurityAndPrivacyPrefActivity activity;

    GuestHiddenAppsClickListener(CommonSecurityAndPrivacyPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The stored guest set is converted to a list of components before it is passed to the
        // chooser.
        ArrayList<ComponentName> shown = AppUtil.getComponentNameList(SettingData.getCommonSetHiddenAppsForGuestMode(activity));
        ChoseAppsActivity.startActivityForComponentNameResult(activity, shown, activity.getPackageName() + ";",
                activity.getString(R.string.pref_guest_mode_apps_title), 71);
        return true;
    }
}
