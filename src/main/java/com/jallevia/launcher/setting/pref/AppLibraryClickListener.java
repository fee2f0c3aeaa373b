/*
 * Click listener for the app-library switch of LibrarySettingActivity that copies the switch's
 * checked state into the launcher preference pref_app_library_enable.
 */
package com.jallevia.launcher.setting.pref;

import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

final class AppLibraryClickListener implements Preference.OnPreferenceClickListener {
	final LibrarySettingActivity librarySettingActivity;

	AppLibraryClickListener(LibrarySettingActivity librarySettingActivity) {
		super();
		this.librarySettingActivity = librarySettingActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// The cast requires a TwoStatePreference. The framework toggles the switch before calling
		// the click listener, so the stored value matches what the user now sees.
		if (((TwoStatePreference) preference).isChecked()) {
			LauncherPrefs.getInstance(librarySettingActivity).putBoolean(LauncherPrefs.getDefaultName(librarySettingActivity), "pref_app_library_enable", true);
		} else {
			LauncherPrefs.getInstance(librarySettingActivity).putBoolean(LauncherPrefs.getDefaultName(librarySettingActivity), "pref_app_library_enable", false);
		}
		// Returning false leaves the framework's default click handling in place.
		return false;
	}
}
