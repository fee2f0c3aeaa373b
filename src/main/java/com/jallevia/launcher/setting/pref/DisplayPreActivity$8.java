package com.jallevia.launcher.setting.pref;

import android.net.Uri;
import android.preference.Preference;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

/**
 * Copies the color mode switch value into LauncherPrefs and always lets the change go through.
 */
final class DisplayPreActivity$8 implements Preference.OnPreferenceChangeListener {
	final DisplayPreActivity displayActivity;

	DisplayPreActivity$8(final DisplayPreActivity s) {
		super();
		displayActivity = s;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object o) {
		// Unboxing assumes a two-state preference. A non-Boolean value would throw here.
		final boolean enable_night_mode = (boolean)o;
		final DisplayPreActivity activity = displayActivity;
		Uri uri = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
		LauncherPrefs.getInstance(activity).putBoolean(LauncherPrefs.getDefaultName(activity), "pref_color_mode_enable", enable_night_mode);
		return true;
	}
}
