/*
 * Robolectric tests for three settings screens: the display screen's night-mode time pickers and
 * color switch, the library screen's enable checkbox, and the settings host activity with its
 * fragment and toolbar. Each test builds its activity and drives the preference listeners directly
 * instead of tapping. It then reads the default shared preferences or the views to check what was
 * stored or shown. A night-mode window that covers the current time is expected to kill the
 * process, so the recorded kills are cleared after every test.
 */
package com.jallevia.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Process;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.fragment.SettingsActivity;
import com.jallevia.launcher.setting.pref.DisplayPreActivity;
import com.jallevia.launcher.setting.pref.LibrarySettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @After
    public void tearDown() {
        // ShadowProcess keeps the pids it saw killed; clearing them stops the kill recorded by the
        // night-mode test from making a later wasKilled check true.
        ShadowProcess.clearKilledProcesses();
    }

    /**
     * Picks a time as a user would: the click listener opens a TimePickerDialog, which is taken as
     * the latest shown dialog, and its private mTimeSetListener is read by reflection and called
     * with the hour and minute. The TimePicker argument is null, so this works only while the
     * listener ignores it.
     */
    private static void setTime(DisplayPreActivity display, String key, int hour, int minute) {
        Preference pref = display.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        TimePickerDialog.OnTimeSetListener listener = ReflectionHelpers.getField(picker, "mTimeSetListener");
        listener.onTimeSet(null, hour, minute);
    }

    @Test
    public void nightModeTimesAreStoredAndAScheduleThatCoversNowTurnsNightModeOn() {
        DisplayPreActivity display = Robolectric.buildActivity(DisplayPreActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(display);

        setTime(display, "pref_night_mode_start_time", 21, 5);
        // Minute 5 is expected back as "05", both in the stored value and in the preference
        // summary.
        assertEquals("21:05", prefs.getString("pref_night_mode_start_time", ""));
        assertEquals("21:05", display.findPreference("pref_night_mode_start_time").getSummary().toString());
        // Setting a start time before pref_display_dark_mode_regular is turned on must not kill
        // the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // commit writes synchronously, so the listeners called below already see the flag.
        prefs.edit().putBoolean("pref_display_dark_mode_regular", true).commit();
        // The window starts at the current hour's :00 and ends two hours later at :30, wrapped by
        // % 24, so it always contains now; at 23 the start is 23:00 and the end hour is 1.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        setTime(display, "pref_night_mode_start_time", hour, 0);
        setTime(display, "pref_night_mode_end_time", (hour + 2) % 24, 30);
        assertEquals((hour + 2) % 24 + ":30", SettingData.getNightModeEndTime(display));
        // A window that covers now is expected to turn night mode on and to kill this process.
        assertTrue(SettingData.getNightModeEnable(display));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        Preference colorMode = display.findPreference("pref_color_mode_enable");
        // The change listener is called by hand with true, so the stored value can only come from
        // the listener itself.
        colorMode.getOnPreferenceChangeListener().onPreferenceChange(colorMode, true);
        assertTrue(prefs.getBoolean("pref_color_mode_enable", false));
    }

    @Test
    public void theLibrarySwitchIsStored() {
        LibrarySettingActivity library = Robolectric.buildActivity(LibrarySettingActivity.class).setup().get();
        CheckBoxPreference enable = (CheckBoxPreference) library.findPreference("pref_app_library_enable");
        // The box is checked first and the click listener is then called by hand, as a tap would
        // after toggling; the stored value must end true.
        enable.setChecked(true);
        enable.getOnPreferenceClickListener().onPreferenceClick(enable);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(library).getBoolean("pref_app_library_enable", false));
    }

    @Test
    public void theSettingsHostShowsItsFragmentUnderATitledToolbar() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Once set up, the host holds its fragment under the tag SETTINGS_FRAGMENT.
        assertTrue(settings.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT").isAdded());
        settings.setActionBarTitle("Badges");
        androidx.appcompat.widget.Toolbar toolbar = settings.findViewById(com.model.x.launcher.R.id.toolbar);
        assertEquals("Badges", toolbar.getTitle().toString());

        // A recreated host must end with one child in fragment_container, so the restored fragment
        // is not shown a second time.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        assertEquals(1, ((android.view.ViewGroup) settings.findViewById(com.model.x.launcher.R.id.fragment_container)).getChildCount());
    }
}
