/*
 * Asks for the unlock pattern before the hidden apps are shown; the code 1101 lets the settings
 * activity match the pattern result to this request.
 */
package com.jallevia.launcher.setting.pref;

import android.preference.Preference;

import com.jallevia.launcher.LockPatternActivity;

/**
 * The hidden apps are shown once the unlock pattern was drawn (1101).
 */
final class HiddenAppsClickListener implements Preference.OnPreferenceClickListener {
    private final CommonSecurityAndPrivacyPrefActivity activity;

    HiddenAppsClickListener(CommonSecurityAndPrivacyPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LockPatternActivity.check(activity, 1101);
        return true;
    }
}
