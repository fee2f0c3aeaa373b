package com.jallevia.launcher.setting.pref;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.sub.CustomTimePreference;
import com.model.x.launcher.R;

import java.util.Calendar;

import restart.LauncherRestartHelper;

/**
 * Display settings: the night mode's start and end times, which turn night mode on when now falls
 * between them, and the colour mode switch.
 */
public class DisplayPreActivity extends PreferenceActivity {
    /**
     * The time listeners overwrite these fields before calling isEffectiveTime, which reads them.
     */
    String mStartTime;
    String mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.display_setting);
        mStartTime = SettingData.getNightModeStartTime(this);
        mEndTime = SettingData.getNightModeEndTime(this);
        bindTime((CustomTimePreference) findPreference("pref_night_mode_start_time"), mStartTime, true);
        bindTime((CustomTimePreference) findPreference("pref_night_mode_end_time"), mEndTime, false);
        findPreference("pref_color_mode_enable").setOnPreferenceChangeListener(new ColorModeChangeListener(this));
    }

    private void bindTime(final CustomTimePreference preference, final String time, final boolean start) {
        preference.setTime(time);
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                // Reads the field, not the time captured when bound, so the picker opens on the
                // last time chosen.
                int[] hm = minutes(start ? mStartTime : mEndTime);
                TimePickerDialog.OnTimeSetListener listener = start
                        ? new NightModeStartTimeListener(DisplayPreActivity.this, preference)
                        : new NightModeEndTimeListener(DisplayPreActivity.this, preference);
                // true asks for a 24-hour picker, matching the stored H:MM form.
                new TimePickerDialog(DisplayPreActivity.this, listener, hm[0], hm[1], true).show();
                return true;
            }
        });
    }

    /** "H:MM" as hours and minutes. */
    private static int[] minutes(String time) {
        String[] parts = time.split(":");
        // For example, "7:05" gives {7, 5}. A string without a colon, or with non-digits, throws
        // here.
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
    }

    /** Whether now lies between the start and the end time; an end before the start is next day's. */
    boolean isEffectiveTime() {
        int[] start = minutes(mStartTime);
        int[] end = minutes(mEndTime);
        Calendar now = Calendar.getInstance();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int startMinutes = start[0] * 60 + start[1];
        int endMinutes = end[0] * 60 + end[1];
        // Example: 22:00 to 6:00 gives start 1320 and end 360, and at 23:30 (1410) the second test
        // holds. Equal times give an empty window.
        if (startMinutes <= endMinutes) {
            return nowMinutes >= startMinutes && nowMinutes < endMinutes;
        }
        return nowMinutes >= startMinutes || nowMinutes < endMinutes;
    }

    /** Restarts the launcher so that it shows the new mode. */
    void reStart() {
        LauncherRestartHelper.restart(this);
    }
}
