/*
 * Keeps the fingerprint switch off when no fingerprint is enrolled, and stores the switch's final
 * state in the launcher's default preferences.
 */
package com.jallevia.launcher.setting.pref;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.model.x.launcher.R;

import prefs.LauncherPrefs;

/**
 * The fingerprint switch: it can only be on while a fingerprint is enrolled.
 */
final class FingerprintClickListener implements Preference.OnPreferenceClickListener {
    private final CommonSecurityAndPrivacyPrefActivity activity;
    private final boolean hasFingerprints;

    FingerprintClickListener(CommonSecurityAndPrivacyPrefActivity activity, boolean hasFingerprints) {
        this.activity = activity;
        this.hasFingerprints = hasFingerprints;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        CheckBoxPreference fingerprint = (CheckBoxPreference) preference;
        // The check box has already toggled when this runs, so isChecked is the new state; turning
        // it on with none enrolled reverts it and shows a warning.
        if (fingerprint.isChecked() && !hasFingerprints) {
            fingerprint.setChecked(false);
            Toast.makeText(activity, R.string.fingerprint_none_enrolled, Toast.LENGTH_LONG).show();
        }
        // Written after the check, so a reverted switch is saved as false.
        LauncherPrefs.getInstance(activity).putBoolean(LauncherPrefs.getDefaultName(activity), "pref_fingerprint_enable", fingerprint.isChecked());
        return true;
    }
}
