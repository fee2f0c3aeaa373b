/*
 * Change listener from DisplayPreActivity that writes the new value of the color mode switch to
 * pref_color_mode_enable in the launcher preferences.
 */
package com.jallevia.launcher.setting.pref;

import android.preference.Preference;

import com.jallevia.launcher.setting.data.SettingData;

import prefs.LauncherPrefs;

final class ColorModeChangeListener implements Preference.OnPreferenceChangeListener {
	final DisplayPreActivity displayActivity;

	ColorModeChangeListener(final DisplayPreActivity activity) {
		super();
		displayActivity = activity;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object o) {
		// The new value must be a Boolean, since any other type throws on the cast.
		final boolean enable_night_mode = (boolean)o;
		final DisplayPreActivity activity = displayActivity;
		LauncherPrefs.getInstance(activity).putBoolean(LauncherPrefs.getDefaultName(activity), "pref_color_mode_enable", enable_night_mode);
		// Returning true lets the preference accept and keep the change as well.
		return true;
	}
}
