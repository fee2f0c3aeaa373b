/*
 * Asks for the unlock pattern before locked apps can be chosen; the code 1107 lets the settings
 * activity match the pattern result to this request.
 */
package com.jallevia.launcher.setting.pref;

import android.preference.Preference;

import com.jallevia.launcher.LockPatternActivity;

/**
 * The locked apps are chosen once the unlock pattern was drawn (1107).
 */
final class LockedAppsClickListener implements Preference.OnPreferenceClickListener {
    private final CommonSecurityAndPrivacyPrefActivity activity;

    LockedAppsClickListener(CommonSecurityAndPrivacyPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LockPatternActivity.check(activity, 1107);
        return true;
    }
}
