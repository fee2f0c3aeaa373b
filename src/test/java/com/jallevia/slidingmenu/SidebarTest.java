/*
 * Robolectric tests for the launcher's sidebar: opening it with a swipe on the workspace, its
 * cards in the order set by the semicolon-separated sidebar_list_cfg preference, and the editor
 * that changes that list. Further tests cover the calendar, flip, clock and news cards on their
 * own. setUp marks the first-run welcome as done and resets two static flags before each test.
 * Helpers step the main looper in 100 ms slices and drop plain View children from the card list.
 */
package com.jallevia.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.launcher.Launcher;
import com.jallevia.slidingmenu.custom.SidebarClockWidget;
import com.jallevia.slidingmenu.custom.SidebarEditActivity;
import com.jallevia.slidingmenu.custom.SidebarTaboolaNews;
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;
import com.model.x.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import calendar.widget.CalendarEventsProvider;
import ui.widget.CalendarWidget;
import ui.widget.ColorWidget;
import ui.widget.SidebarFlipWidget;
import ui.widget.WeatherWidget;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    /**
     * The test application, used for shared preferences, broadcasts and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Marks the first-run welcome as done before any Launcher is built; mode 0 is
        // MODE_PRIVATE.
        app.getSharedPreferences("AppStartFirstActions", 0).edit().putBoolean("IsFirstRunWelcome", false).commit();
        // Both statics are reset to false so no earlier test's value carries over.
        BaseActivity.isSideBar = false;
        SidebarLayoutCustom.rebuildOnAttach = false;
    }

    /**
     * Advances the main looper by millis in 100 ms steps, running each task that falls due; the
     * short real sleep between steps gives other threads time to post their results. 1500 ms runs
     * 15 steps, and an amount not divisible by 100 rounds up, so 250 runs three.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Collects the cards in list_widget in order, skipping children whose class is exactly View
     * (any subclass is kept), so plain views don't shift the card indices.
     */
    private static ArrayList<View> cards(SidebarLayoutCustom sidebar) {
        ViewGroup list = sidebar.findViewById(R.id.list_widget);
        ArrayList<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getClass() != View.class) cards.add(list.getChildAt(i));
        }
        return cards;
    }

    /**
     * Builds a Launcher and drags on its workspace from x 50 to x 500 at y 600 over 30 ms, a
     * rightward swipe; the 1500 ms idle lets posted work run before the caller checks the menu.
     */
    private static Launcher openSidebar() throws InterruptedException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        long t = android.os.SystemClock.uptimeMillis();
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 600, 0));
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 600, 0));
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 450, 600, 0));
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 600, 0));
        idle(1500);
        return launcher;
    }

    @Test
    public void aSwipeOnTheFirstPageOpensTheSidebarWithTheConfiguredCardsInOrder() throws Exception {
        // The list ends with a separator; each key maps to one card type, checked below in the
        // same order.
        app.getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", "text_clock;weather_os14;calendar;news;").commit();
        Launcher launcher = openSidebar();
        assertTrue(launcher.mSlidingMenu.isMenuShowing());
        ArrayList<View> cards = cards(launcher.mSlidingMenu.getMenu());
        assertTrue(cards.get(0) instanceof SidebarClockWidget);
        assertTrue(cards.get(1) instanceof WeatherWidget);
        assertTrue(cards.get(2) instanceof CalendarWidget);
        assertTrue(cards.get(3) instanceof SidebarTaboolaNews);

        // The search bar is expected to start ACTION_WEB_SEARCH, and sidebar_setting the editor.
        launcher.findViewById(R.id.search_bar).performClick();
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
        launcher.findViewById(R.id.sidebar_setting).performClick();
        assertEquals(SidebarEditActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Back must close the open sidebar.
        launcher.onBackPressed();
        assertFalse(launcher.mSlidingMenu.isMenuShowing());
    }

    @Test
    public void theEditorRemovesAndAddsCardsAndDoneRebuildsTheSidebar() throws Exception {
        app.getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", "text_clock;news;").commit();
        Launcher launcher = openSidebar();
        // The editor runs beside the launcher built above, whose sidebar is checked after Done.
        SidebarEditActivity editor = Robolectric.buildActivity(SidebarEditActivity.class, new Intent().putExtra("isDark", true)).setup().get();
        RecyclerView shown = editor.findViewById(R.id.selected_recyclerview);
        RecyclerView more = editor.findViewById(R.id.unselected_recyclerview);
        // RecyclerViews create their rows only on layout, so both lists are measured and laid out
        // by hand at 720 by 1200 before getChildAt is used.
        for (RecyclerView list : new RecyclerView[]{shown, more}) {
            list.measure(0, 0);
            list.layout(0, 0, 720, 1200);
        }
        // Row 1 of the shown list is news, after text_clock; its operation button removes the
        // card.
        shown.getChildAt(1).findViewById(R.id.controls_operation).performClick();
        // The removed card moves into the other list, so it is laid out again before its rows are
        // searched.
        more.layout(0, 0, 720, 1200);
        View clock = null;
        // Finds the row titled analog_clock_widget; its button adds the card, which is saved under
        // the key clock.
        for (int i = 0; i < more.getChildCount(); i++) {
            TextView title = more.getChildAt(i).findViewById(R.id.controls_title);
            if (title.getText().toString().equals(editor.getString(R.string.analog_clock_widget))) clock = more.getChildAt(i);
        }
        clock.findViewById(R.id.controls_operation).performClick();
        editor.findViewById(R.id.select_used_done).performClick();

        // The saved list keeps the remaining card first and appends the added one.
        assertEquals("text_clock;clock;", app.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", ""));
        assertTrue(editor.isFinishing());
        SidebarLayoutCustom sidebar = launcher.mSlidingMenu.getMenu();
        // Reporting the sidebar's window as visible triggers the rebuild here; the clock key then
        // shows as a ColorWidget.
        sidebar.dispatchWindowVisibilityChanged(View.VISIBLE);
        ArrayList<View> cards = cards(sidebar);
        assertEquals(2, cards.size());
        assertTrue(cards.get(1) instanceof ColorWidget);
    }

    /**
     * Epoch millis for today at hour:00:00.000 in the default time zone; todayAt(0) is the first
     * millisecond of today.
     */
    private static long todayAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void theCalendarCardListsTheDaysEventsWithRecurrencesOnceItMayReadThem() throws Exception {
        // Registers CalendarEventsProvider under the calendar authority so CalendarContract URIs
        // resolve to it.
        Robolectric.setupContentProvider(CalendarEventsProvider.class, CalendarContract.AUTHORITY);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The card is attached to the activity's content view so it has a window, and the
        // visibility change makes it load.
        CalendarWidget card = new CalendarWidget(launcher);
        ((ViewGroup) launcher.findViewById(android.R.id.content)).addView(card);
        card.dispatchWindowVisibilityChanged(View.VISIBLE);
        // Without READ_CALENDAR the card shows schedule_permission; clicking it must record the
        // card on the launcher as the view waiting for the result.
        assertEquals(View.VISIBLE, card.findViewById(R.id.schedule_permission).getVisibility());
        card.findViewById(R.id.schedule_permission).performClick();
        assertEquals(card, launcher.mPermissionReqBaseView);

        // A one-off event today from 0:00 to 1:00.
        ContentValues midnight = new ContentValues();
        midnight.put("title", "Night shift");
        midnight.put("dtstart", todayAt(0));
        midnight.put("dtend", todayAt(1));
        launcher.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, midnight);
        ContentValues standup = new ContentValues();
        standup.put("title", "Standup");
        // A daily event first held a week ago at 9:00 (7 × 86,400,000 ms back) and lasting 15
        // minutes (900,000 ms, also PT15M); only a recurrence falls today, so its row shows the
        // rrule is expanded.
        standup.put("dtstart", todayAt(9) - 7 * 86400000L);
        standup.put("dtend", todayAt(9) - 7 * 86400000L + 900000);
        standup.put("rrule", "FREQ=DAILY");
        standup.put("duration", "PT15M");
        launcher.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, standup);
        // The grant comes first, then the launcher's result callback is called with code 3002 and
        // empty arrays, so the card must rely on its own permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        launcher.onRequestPermissionsResult(3002, new String[0], new int[0]);
        idle(300);

        RecyclerView schedule = card.findViewById(R.id.calendar_schedule);
        // Two rows are expected: the night shift and today's standup, in start-time order.
        assertEquals(2, schedule.getAdapter().getItemCount());
        schedule.measure(0, 0);
        schedule.layout(0, 0, 400, 600);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < schedule.getChildCount(); i++) {
            titles.add(((TextView) schedule.getChildAt(i).findViewById(R.id.schedule_title)).getText().toString());
        }
        assertEquals("Night shift", titles.get(0));
        assertEquals("Standup", titles.get(1));
    }

    @Test
    public void theFlipCardPagesItsCardsInTheConfiguredOrderWithADotEach() {
        // Four keys are configured, yet three pages and three dots are expected, so one key yields
        // no page; the first page has view type 0.
        app.getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", "clock;calendar;weather;news;").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SidebarFlipWidget flip = new SidebarFlipWidget(launcher);
        LinearLayout dots = flip.findViewById(R.id.flip_widget_indicator);
        assertEquals(3, dots.getChildCount());
        RecyclerView pages = flip.findViewById(R.id.flip_rv);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(0, pages.getAdapter().getItemViewType(0));
    }

    @Test
    public void theClockCardFollowsTheTimeAndTheNewsCardFailsWithoutAService() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SidebarClockWidget clock = new SidebarClockWidget(launcher, null);
        ((ViewGroup) launcher.findViewById(android.R.id.content)).addView(clock);
        TextView time = clock.findViewById(R.id.sidebar_clock_time);
        // Right after attaching, the clock must already show the current HH:mm.
        assertEquals(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()), time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        // After 61 minutes of looper time, the TIME_TICK broadcast must bring the clock up to the
        // current time.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date()), time.getText().toString());

        // With no news service reachable in the test, loading must end with loading_news_fail
        // shown, also after a manual refresh.
        SidebarTaboolaNews news = new SidebarTaboolaNews(launcher, null);
        ((ViewGroup) launcher.findViewById(android.R.id.content)).addView(news);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, news.findViewById(R.id.loading_news_fail).getVisibility());
        news.refreshContent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, news.findViewById(R.id.loading_news_fail).getVisibility());

        // Openings less than ten minutes apart still reload once ten minutes have passed since the last reload.
        ReflectionHelpers.setField(news, "lastFetchTime", System.currentTimeMillis() - 6 * 60_000L);
        // Six minutes since the last load is under ten, so this refresh is expected to leave the
        // stored time as it is.
        news.refreshContent();
        // Subtracts five more minutes from whatever the field holds now, 6 + 5 = 11 minutes back,
        // past the ten-minute limit.
        ReflectionHelpers.setField(news, "lastFetchTime", (long) ReflectionHelpers.getField(news, "lastFetchTime") - 5 * 60_000L);
        news.refreshContent();
        shadowOf(Looper.getMainLooper()).idle();
        // That refresh reloaded and failed, and a failed load is expected to set lastFetchTime to
        // -1.
        assertEquals(-1L, (long) ReflectionHelpers.getField(news, "lastFetchTime"));
    }
}
