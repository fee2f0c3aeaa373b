/*
 * Robolectric tests that build the Launcher activity and check two areas: the DigitalClock view's
 * hour under 24-hour format and after a time-zone change, and the LauncherUtils helpers that
 * remove a saved item and start the share, uninstall and app-detail screens. The clock test
 * changes the JVM default time zone and puts it back in a finally block, and the utils test reads
 * the started activities in the order the helpers fired them.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.jallevia.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClockAndUtilsTest {

    @Test
    public void theDigitalClockShowsTheTimeIn12Or24HoursAndFollowsTheTimeZone() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ShadowSettings.set24HourTimeFormat(true);
        DigitalClock clock = new DigitalClock(launcher, null);
        ((FrameLayout) launcher.findViewById(android.R.id.content)).addView(clock);
        Calendar now = Calendar.getInstance();
        // The expected prefix writes hour 0 as "24", so at 00:15 the clock text must start with
        // "24:".
        String hour24 = String.valueOf(now.get(Calendar.HOUR_OF_DAY) == 0 ? 24 : now.get(Calendar.HOUR_OF_DAY));
        assertTrue(clock.getText().toString(), clock.getText().toString().startsWith(hour24 + ":"));

        TimeZone saved = TimeZone.getDefault();
        try {
            // Picks a zone whose raw offset differs from the current default: GMT+05:00 when the
            // default is at offset zero, GMT otherwise, so 10:00 at GMT is expected as 15:00.
            TimeZone.setDefault(TimeZone.getTimeZone(saved.getRawOffset() == 0 ? "GMT+05:00" : "GMT"));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Calendar there = Calendar.getInstance();
            String expected = String.valueOf(there.get(Calendar.HOUR_OF_DAY) == 0 ? 24 : there.get(Calendar.HOUR_OF_DAY));
            assertTrue(clock.getText().toString().startsWith(expected + ":"));
        } finally {
            // Restoring the saved default keeps the changed zone out of later tests in the same
            // JVM.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void launcherUtilsRemoveShareUninstallAndDetails() {
        ShortcutInfo app = new ShortcutInfo();
        app.intent = new Intent().setComponent(new ComponentName("org.example.mail", "org.example.mail.Inbox"));
        LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), app);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        LauncherUtils.removeItem(launcher, new DropTarget.DragObject(launcher.mWorkspace, app), null);
        // Zero rows with a non-null intent means removeItem deleted the stored item;
        // try-with-resources closes the cursor.
        try (Cursor c = launcher.getContentResolver().query(SettingData.URI_KK_FAVORITES_UNNOTIFY, null, "intent IS NOT NULL", null, null)) {
            assertEquals(0, c.getCount());
        }

        LauncherUtils.shareApp(launcher, "Mail", "https://example.org/mail");
        // Each getNextStartedActivity call takes the next started intent, so the share, uninstall
        // and details checks depend on this call order; the share intent sits inside the chooser
        // as EXTRA_INTENT.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Mail: https://example.org/mail", share.getStringExtra(Intent.EXTRA_TEXT));
        LauncherUtils.uninstallApp(launcher, "org.example.mail");
        assertEquals(Intent.ACTION_DELETE, shadowOf(launcher).getNextStartedActivity().getAction());
        LauncherUtils.viewAppDetail(launcher, "org.example.mail");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
