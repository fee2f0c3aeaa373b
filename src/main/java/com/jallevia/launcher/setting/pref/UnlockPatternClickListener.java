/*
 * Opens the pattern screen to set a new unlock pattern; returning true marks the click as handled.
 */
package com.jallevia.launcher.setting.pref;

import android.preference.Preference;

import com.jallevia.launcher.LockPatternActivity;

/**
 * Sets a new unlock pattern.
 */
final class UnlockPatternClickListener implements Preference.OnPreferenceClickListener {
    private final CommonSecurityAndPrivacyPrefActivity activity;

    UnlockPatternClickListener(CommonSecurityAndPrivacyPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LockPatternActivity.set(activity);
        return true;
    }
}
