/*
 * Robolectric tests for the calendar widgets on a Launcher workspace page. They read events from
 * CalendarEventsProvider, which is registered under the calendar authority before the launcher is
 * built. Each test inserts event rows, places a widget on page 1 with a span, lays it out and
 * dispatches visibility. It then checks the visible texts or the RecyclerView adapters. The cases
 * are the 2x2 day view, duration parsing, the permission request and its result, and the 4x2 month
 * grid whose schedule is loaded off the main thread.
 */
package calendar.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.launcher.CellLayout;
import com.jallevia.launcher.Launcher;
import com.model.x.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetsTest {
    private Launcher launcher;

    @Before
    public void setUp() {
        // The provider is registered before the activity is built, so any calendar query during
        // launcher setup reaches it.
        Robolectric.setupContentProvider(CalendarEventsProvider.class, CalendarContract.AUTHORITY);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Returns epoch millis for today at the given hour and minute in the default time zone, with
     * seconds and millis cleared.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private void event(String title, long start, long end) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        // The colour is stored as the decimal string of the signed int, 0xFF1E88E5.
        values.put("calendar_color", String.valueOf(0xFF1E88E5));
        values.put("dtstart", start);
        values.put("dtend", end);
        launcher.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    /**
     * Collects text depth-first from each TextView that is itself VISIBLE. A parent's visibility
     * is not checked.
     */
    private static ArrayList<String> texts(View root, ArrayList<String> out) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Span is set both on the widget fields and in the cell params. The page is measured exactly
     * at 720x1000 and laid out so the widget receives a size.
     */
    private <T extends BaseWidgetView> T place(T widget, int spanX, int spanY) {
        widget.spanX = spanX;
        widget.spanY = spanY;
        CellLayout page = launcher.mWorkspace.getPage(1);
        page.addView(widget, new CellLayout.LayoutParams(0, 0, spanX, spanY));
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 720, 1000);
        return widget;
    }

    @Test
    public void the2x2ShowsTheDayAndTodaysFirstTwoEventsFromMidnight() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        event("Early run", today(7, 30), today(8, 0));
        event("Stand-up", today(9, 0), today(9, 15));
        event("Lunch", today(12, 0), today(13, 0));
        OsCalendarWidget2x2 widget = place(new OsCalendarWidget2x2(launcher), 2, 2);

        // Visibility is dispatched first, then the widget itself is measured and laid out at
        // 360x400.
        widget.dispatchWindowVisibilityChanged(View.VISIBLE);
        widget.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 360, 400);

        ArrayList<String> shown = texts(widget, new ArrayList<>());
        // Expects today's day of month and the first two events by start time, but not the third.
        // The first event's range is formatted as 7:30 AM - 8:00 AM.
        assertTrue(shown.contains(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))));
        assertTrue(shown.toString(), shown.contains("Early run"));
        assertTrue(shown.contains("Stand-up"));
        assertTrue(!shown.contains("Lunch"));
        assertTrue(shown.contains("7:30 AM - 8:00 AM"));
    }

    @Test
    public void eventDurationsWithOnlyATimePartAreRead() {
        // PT1H30M is 3600 + 1800 = 5400 seconds. P1DT2H is 86400 + 7200 = 93600.
        assertEquals(5400, ui.widget.CalendarWidget.parseDuration("PT1H30M"));
        assertEquals(93600, ui.widget.CalendarWidget.parseDuration("P1DT2H"));
    }

    @Test
    public void withoutPermissionATapAsksForItAndTheAnswerRefreshesTheWidget() {
        OsCalendarWidget2x2 widget = place(new OsCalendarWidget2x2(launcher), 2, 2);
        widget.dispatchWindowVisibilityChanged(View.VISIBLE);
        // Without READ_CALENDAR, the schedule_permission view is shown.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.schedule_permission).getVisibility());

        widget.findViewById(R.id.calendar_parent).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // The tap requests only READ_CALENDAR with code 3002. Once the permission is granted,
        // passing result 0 (granted) to the launcher removes the permission view from the widget.
        assertEquals(3002, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CALENDAR}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        launcher.onRequestPermissionsResult(3002, request.requestedPermissions, new int[]{0});
        assertEquals(null, widget.findViewById(R.id.schedule_permission));
    }

    @Test
    public void the4x2ShowsTheMonthAndTheWeeksEventsLoadedInTheBackground() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        long now = System.currentTimeMillis();
        // Six events start one to six hours from now, each lasting 30 minutes.
        for (int i = 1; i <= 6; i++) {
            event("Event " + i, now + i * 3_600_000L, now + i * 3_600_000L + 1_800_000L);
        }
        OsCalendarWidget4x2 widget = place(new OsCalendarWidget4x2(launcher), 4, 2);

        widget.dispatchWindowVisibilityChanged(View.VISIBLE);
        RecyclerView schedule = widget.findViewById(R.id.calendar_schedule);
        // Polls up to 50 times, sleeping 20 ms and draining the main looper each time, because the
        // schedule fills from another thread. Six events yield exactly five rows.
        for (int i = 0; i < 50 && (schedule.getAdapter().getItemCount() < 5); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, schedule.getAdapter().getItemCount());
        RecyclerView month = widget.findViewById(R.id.calendar_day_rv);
        assertNotNull(month.getAdapter());
        // The month grid has at least 35 items, that is 7 plus 28.
        assertTrue(month.getAdapter().getItemCount() >= 7 + 28);
    }
}
