package com.jallevia.launcher.setting.pref;

import android.net.Uri;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

/**
 * Keeps "pref_app_library_enable" in step with the switch's checked state after each click.
 */
final class LibrarySettingActivity$4 implements Preference.OnPreferenceClickListener {
	final LibrarySettingActivity librarySettingActivity;

	LibrarySettingActivity$4(LibrarySettingActivity librarySettingActivity) {
		super();
		this.librarySettingActivity = librarySettingActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		if (((TwoStatePreference) preference).isChecked()) {
			Uri uri = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
			LauncherPrefs.getInstance(librarySettingActivity).putBoolean(LauncherPrefs.getDefaultName(librarySettingActivity), "pref_app_library_enable", true);
		} else {
			Uri uri = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
			LauncherPrefs.getInstance(librarySettingActivity).putBoolean(LauncherPrefs.getDefaultName(librarySettingActivity), "pref_app_library_enable", false);
		}
		// Returning false lets the default click handling go on as usual.
		return false;
	}
}
