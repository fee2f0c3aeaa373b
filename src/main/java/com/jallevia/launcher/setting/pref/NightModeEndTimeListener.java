/*
 * Time-picker callback for the night-mode end time. It formats the chosen hour and minute, shows
 * the result in the CustomTimePreference, saves it as pref_night_mode_end_time and copies it into
 * the activity's mEndTime. If isEffectiveTime then holds and scheduled night mode is on, night
 * mode is switched on and the activity restarted.
 */
package com.jallevia.launcher.setting.pref;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.sub.CustomTimePreference;

import prefs.LauncherPrefs;

final class NightModeEndTimeListener implements TimePickerDialog.OnTimeSetListener {
	final DisplayPreActivity displayActivity;
	final CustomTimePreference timePreference;

	NightModeEndTimeListener(final DisplayPreActivity activity, final CustomTimePreference customTimePreference) {
		super();
		displayActivity = activity;
		timePreference = customTimePreference;
	}

	@Override
	public final void onTimeSet(final TimePicker timePicker, final int hourOfDay, final int minute) {
		String time;
		final DisplayPreActivity activity = displayActivity;
		// Minutes 0 to 9 are padded by hand, so 7 and 5 give "7:05"; the hour itself is never
		// padded.
		if (minute >= 0 && minute <= 9) {
			time = hourOfDay + ":0" + minute;
		}
		else {
			// Minutes from 10 up use the end-time format string, with the hour and minute as its
			// two arguments.
			time = String.format(activity.getResources().getString(R.string.eye_protection_end_time),
					hourOfDay, minute);
		}
		timePreference.setTime(time);
		LauncherPrefs.getInstance(activity).putString(LauncherPrefs.getDefaultName(activity), "pref_night_mode_end_time", time);
		// The activity's copy is updated before isEffectiveTime is called.
		activity.mEndTime = time;
		// This path can only turn night mode on; it never turns it off here.
		if (activity.isEffectiveTime()) {
			if (SettingData.getNightModeRegularEnable(activity)) {
				SettingData.setNightModeEnable(activity, true);
				activity.reStart();
			}
		}
	}
}
