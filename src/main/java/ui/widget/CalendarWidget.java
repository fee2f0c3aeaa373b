/*
 * Shows a month calendar grid next to a list of today's calendar events, inside the widget frame
 * that BaseWidgetView supplies. setUpViews must run first, because it inflates the layout, records
 * its natural height and wires both RecyclerViews, and onMeasure and the bind methods use all
 * three later. Each time the window becomes visible, onWindowVisibilityChanged rebuilds dayLabels
 * for the current month and calls refreshToday, which checks calendar permission and then loads
 * events on a background runner. loadEvents fills the shared scheduleItems list under that list's
 * lock, and ScheduleAdapter reads it under the same lock on the UI thread. onMeasure derives
 * cellSize, cellHeight and scheduleRowHeight, which the two adapters apply to every row they bind.
 */
package ui.widget;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.widget.BaseWidgetView;

import com.model.x.launcher.R;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.util.AppUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

public final class CalendarWidget extends BaseWidgetView implements View.OnClickListener {
    private View parent;
    private TextView weekText;
    private TextView dayText;
    private Typeface typeface;
    /**
     * Day of the month that gets the selector background; it is package-private and is set to the
     * same value as today on each visibility change.
     */
    int dayOfMonth = 0;
    /**
     * Day of the month drawn in red when it is not also dayOfMonth.
     */
    private int today = 0;
    /**
     * Grid labels: seven weekday letters, then blanks and day numbers as strings, which DayAdapter
     * reads by position.
     */
    ArrayList<String> dayLabels = new ArrayList<>();
    /**
     * Events shown in the schedule list. loadEvents writes it off the UI thread and
     * ScheduleAdapter reads it, so every access holds this list's lock.
     */
    private final ArrayList<ScheduleItem> scheduleItems = new ArrayList<>();

    private RecyclerView scheduleList;
    private RecyclerView dayList;
    private TextView permissionView;
    private DayAdapter dayAdapter;
    private ScheduleAdapter scheduleAdapter;

    /**
     * Day cell width, day cell height and schedule row height, all recomputed in onMeasure; they
     * stay zero until the first measure pass.
     */
    int cellSize = 0;
    int cellHeight = 0;
    int scheduleRowHeight = 0;
    /**
     * Height that onMeasure forces before it grows the widget; it starts as the natural height of
     * the inflated layout and setFixedHeight can replace it.
     */
    private int fixedHeight;

    /**
     * Lets a background thread ask for the schedule list to be redrawn; the notify call runs on
     * the activity's UI thread, as RecyclerView requires.
     */
    public static void postRefresh(final CalendarWidget widget) {
        widget.activity.runOnUiThread(() -> notifyScheduleChanged(widget));
    }

    /**
     * Does nothing until setUpViews has created the adapter.
     */
    public static void notifyScheduleChanged(CalendarWidget widget) {
        if (widget.scheduleAdapter != null) {
            widget.scheduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pushes the schedule list down by half the month label's measured height and keeps the other
     * paddings; loadEvents uses it when only the no-events row is shown.
     */
    public static void applyTopPadding(CalendarWidget widget) {
        widget.scheduleList.setPadding(widget.scheduleList.getPaddingLeft(), widget.weekText.getMeasuredHeight() / 2, widget.scheduleList.getPaddingRight(),
                widget.scheduleList.getPaddingBottom());
    }

    /**
     * Removes that extra top padding again when real events are listed.
     */
    public static void clearTopPadding(CalendarWidget widget) {
        widget.scheduleList.setPadding(widget.scheduleList.getPaddingLeft(), 0, widget.scheduleList.getPaddingRight(),
                widget.scheduleList.getPaddingBottom());
    }

    public CalendarWidget(Context context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.os_calendar);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        rootView.setPrimaryColor(Color.WHITE);
        rootView.setSecondaryColor(Color.WHITE);
        LayoutInflater.from(activity).inflate(R.layout.widget_ios_calendar_layout4x2, this.rootView);
        // measure(0, 0) passes UNSPECIFIED specs, so fixedHeight becomes the layout's natural
        // height.
        rootView.measure(0, 0);
        fixedHeight = rootView.getMeasuredHeight();
        parent = findViewById(R.id.calendar_parent);
        weekText = findViewById(R.id.calendar_week);
        dayText = findViewById(R.id.calendar_day);
        permissionView = findViewById(R.id.schedule_permission);
        // Bundled bold font, used for the big day number and for event titles.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Aileron-Bold.ttf");
        if (dayText != null) {
            dayText.setTypeface(typeface);
        }
        scheduleList = findViewById(R.id.calendar_schedule);
        dayList = findViewById(R.id.calendar_day_rv);
        // A seven-column grid that cannot scroll, so dayLabels fills it row by row in weekday
        // order starting at Sunday.
        GridLayoutManager gridLayoutManager = new WeekGridLayoutManager(getContext());
        dayAdapter = new DayAdapter();
        dayList.setLayoutManager(gridLayoutManager);
        dayList.setAdapter(dayAdapter);
        scheduleAdapter = new ScheduleAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // The schedule list scrolls only once it holds more than three items.
                return scheduleItems.size() > 3;
            }
        };
        scheduleList.setLayoutManager(linearLayoutManager);
        scheduleList.setAdapter(scheduleAdapter);
        // The widget shows its own no-events row instead of the base empty view.
        emptyView.setVisibility(View.GONE);
        // Tapping the permission notice goes to onClick, which requests READ_CALENDAR.
        permissionView.setOnClickListener(this);
    }

    @Override
    public void refreshToday() {
        // Builds local midnight of today with the deprecated Date setters. They leave the
        // milliseconds untouched, so dividing and multiplying by 1000 drops them, e.g. 12345678
        // becomes 12345000.
        Date todayZero = new Date(System.currentTimeMillis());
        todayZero.setHours(0);
        todayZero.setMinutes(0);
        todayZero.setSeconds(0);
        todayZero.setTime(todayZero.getTime() / 1000 * 1000);
        updateEvents(todayZero.getTime());
    }

    /**
     * Checks permission on the caller's thread and then hands the provider query to
     * AsyncTaskRunner.
     */
    void updateEvents(final long queryTime) {
        if (Utilities.ATLEAST_MARSHMALLOW) {
            // A nonzero result from CalendarPermission.check shows the permission prompt and skips the query
            // entirely.
            if (androidx.appcompat.view.CalendarPermission.check(getContext()) != 0) {
                if (permissionView != null) {
                    permissionView.setVisibility(View.VISIBLE);
                }
                return;
            } else if (permissionView != null) {
                // Once permission is granted, the notice is detached and the field set to null, so
                // later calls skip this branch.
                ViewGroup permissionParent = (ViewGroup) permissionView.getParent();
                if (permissionParent != null) {
                    permissionParent.removeView(permissionView);
                    permissionView = null;
                }
            }
        }
        // The query runs through AsyncTaskRunner, not on the UI thread; the listener built from
        // this widget goes to the runner with the job.
        task.AsyncTaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                loadEvents(queryTime);
            }
        }, new WeatherBackListener(this));
    }

    /**
     * Reads today's events from the calendar provider, turns each row into a ScheduleItem with an
     * optional "HH:mm - HH:mm" range, and swaps the result into scheduleItems. refreshToday passes
     * local midnight, so queryTime to queryTime plus 24 hours is the day shown.
     */
    private void loadEvents(long queryTime) {
        // An exception thrown before the final swap leaves scheduleItems with its previous
        // contents.
        try {
            ArrayList<ScheduleItem> items = new ArrayList<>();
            // Matches every row whose RRULE differs from the text "0", plus rows that start and
            // end within 24 hours of queryTime. Because NULL != ? is not true in SQL, rows without
            // a rule come in only through the time window, while rows with a rule come in
            // regardless of date and are filtered below.
            String selection = CalendarContract.Events.RRULE + " != ? or ("
                    + CalendarContract.Events.DTSTART + " >= ? and "
                    + CalendarContract.Events.DTEND + " <= ? )";
            // 24 * 60 * 60 * 1000 is one day in milliseconds, 86,400,000, which fits in an int;
            // adding it to the long queryTime gives the window end.
            String[] selectionArg = new String[]{"0", queryTime + "", (queryTime + 24 * 60 * 60 * 1000) + ""};
            String sortOrder = CalendarContract.Events.TITLE;
            Cursor cursor = null;
            Cursor cursor1 = null;
            Calendar defaultDtTime = Calendar.getInstance();
            defaultDtTime.setTime(new Date());
            defaultDtTime.set(Calendar.HOUR_OF_DAY, 8);
            defaultDtTime.set(Calendar.MINUTE, 0);
            defaultDtTime.set(Calendar.SECOND, 0);
            defaultDtTime.set(Calendar.MILLISECOND, 0);
            // The order of these columns fixes the indexes 0 to 5 read from each cursor row.
            final String[] projection = new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.CALENDAR_COLOR, CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND, CalendarContract.Events.RRULE, CalendarContract.Events.DURATION};
            // On newer releases the selection, arguments and sort order are passed in a query-args
            // Bundle.
            if (Utilities.ATLEAST_R) {
                ContentResolver contentResolver = getContext().getContentResolver();
                Bundle bundle = new Bundle();
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArg);
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
                final Uri calendarUri = CalendarContract.Events.CONTENT_URI.buildUpon().build();
                cursor = app.media.CalendarQuery.query(contentResolver, calendarUri, projection, bundle);
                // On one device brand, a second events provider is queried with the same
                // projection and arguments, and its rows are merged into the same list.
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    final Uri coloUri = Uri.parse("content://com.coloros.calendar/events").buildUpon().build();
                    cursor1 = app.media.CalendarQuery.query(contentResolver, coloUri, projection, bundle);
                }
            } else {
                ContentResolver resolver = getContext().getContentResolver();
                cursor = resolver.query(CalendarContract.Events.CONTENT_URI, projection, selection, selectionArg, sortOrder);
            }
            if (cursor != null) {
                DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                DateFormat dtfmFormat1 = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String eventColor = cursor.getString(1);
                    long dtStart = cursor.getLong(2);
                    long dtEnd = cursor.getLong(3);
                    String rrule = cursor.getString(4);
                    String duration = cursor.getString(5);
                    dtfmFormat1.format(new Date(dtStart));
                    // Rows without a title are skipped and do not count toward the limit.
                    if (TextUtils.isEmpty(title)) {
                        continue;
                    }
                    String reminder = null;
                    if (TextUtils.isEmpty(rrule)) {
                        // A one-time event gets no range when it starts at or before queryTime,
                        // has zero length or lasts exactly one day; otherwise it shows its start
                        // and end, e.g. "09:00 - 10:30".
                        if ((dtStart <= queryTime) || (dtStart == dtEnd) || (dtEnd - dtStart) == 24 * 60 * 60 * 1000) {
                            reminder = null;
                        } else {
                            reminder = timeFormat.format(new Date(dtStart)) + " - " + timeFormat.format(new Date(dtEnd));
                        }
                    } else {
                        try {
                            // For recurring events, the first occurrence at or after queryTime
                            // replaces dtStart. Events with no occurrence are dropped, and so is
                            // any event whose rule is invalid.
                            RecurrenceRule rule = new RecurrenceRule(rrule);
                            RecurrenceRuleIterator rit = rule.iterator(new DateTime(dtStart));
                            rit.fastForward(queryTime);
                            if (!rit.hasNext()) {
                                continue;
                            }
                            dtStart = rit.next().getTimestamp();
                            // dayEnd is midnight of queryTime's day plus one day, which equals
                            // queryTime plus 24 hours when queryTime is midnight; occurrences
                            // outside queryTime to dayEnd are skipped.
                            Date date = new Date(queryTime);
                            date.setHours(0);
                            date.setMinutes(0);
                            date.setSeconds(0);
                            date.setTime(date.getTime() / 1000 * 1000);
                            long dayEnd = date.getTime() + 24 * 60 * 60 * 1000;
                            if (dtStart < queryTime || dtStart > dayEnd) {
                                continue;
                            }
                            // The end comes from DURATION in seconds times 1000. E.g. a 14:00
                            // occurrence with "PT1H30M" gives 5400 s and "14:00 - 15:30"; a row
                            // without DURATION shows no range.
                            if (!TextUtils.isEmpty(duration)) {
                                long durationValue = parseDuration(duration) * 1000L;
                                reminder = timeFormat.format(new Date(dtStart)) + " - " + timeFormat.format(new Date(dtStart + durationValue));
                            } else {
                                reminder = null;
                            }
                        } catch (InvalidRecurrenceRuleException e) {
                            continue;
                        }
                    }
                    ScheduleItem item = new ScheduleItem(title, reminder, eventColor, dtStart);
                    items.add(item);
                    // Each cursor loop stops once the list holds five or more items, so the second
                    // provider can still add one row after the first loop reached five.
                    if (items.size() >= 5) {
                        break;
                    }
                }
                cursor.close();
            }
            // Same row handling as above, applied to the second provider's cursor.
            if (cursor1 != null) {
                DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                DateFormat dtfmFormat1 = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                while (cursor1.moveToNext()) {
                    String title = cursor1.getString(0);
                    String eventColor = cursor1.getString(1);
                    long dtStart = cursor1.getLong(2);
                    long dtEnd = cursor1.getLong(3);
                    String rrule = cursor1.getString(4);
                    String duration = cursor1.getString(5);
                    dtfmFormat1.format(new Date(dtStart));
                    if (TextUtils.isEmpty(title)) {
                        continue;
                    }
                    String reminder = null;
                    if (TextUtils.isEmpty(rrule)) {
                        if ((dtStart <= queryTime) || (dtStart == dtEnd) || (dtEnd - dtStart) == 24 * 60 * 60 * 1000) {
                            reminder = null;
                        } else {
                            reminder = timeFormat.format(new Date(dtStart)) + " - " + timeFormat.format(new Date(dtEnd));
                        }
                    } else {
                        try {
                            RecurrenceRule rule = new RecurrenceRule(rrule);
                            RecurrenceRuleIterator rit = rule.iterator(new DateTime(dtStart));
                            rit.fastForward(queryTime);
                            if (!rit.hasNext()) {
                                continue;
                            }
                            dtStart = rit.next().getTimestamp();
                            Date date = new Date(queryTime);
                            date.setHours(0);
                            date.setMinutes(0);
                            date.setSeconds(0);
                            date.setTime(date.getTime() / 1000 * 1000);
                            long dayEnd = date.getTime() + 24 * 60 * 60 * 1000;
                            if (dtStart < queryTime || dtStart > dayEnd) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(duration)) {
                                long durationValue = parseDuration(duration) * 1000L;
                                reminder = timeFormat.format(new Date(dtStart)) + " - " + timeFormat.format(new Date(dtStart + durationValue));
                            } else {
                                reminder = null;
                            }
                        } catch (InvalidRecurrenceRuleException e) {
                            continue;
                        }
                    }
                    ScheduleItem item = new ScheduleItem(title, reminder, eventColor, dtStart);
                    items.add(item);
                    if (items.size() >= 5) {
                        break;
                    }
                }
                cursor1.close();
            }
            // With no events, one row holding the no-events string is shown. Its color stays 0, so
            // ScheduleAdapter hides the dot and uses the default typeface for it. The padding
            // changes go through runOnUiThread because this method runs on the background runner.
            if (items.size() == 0) {
                ScheduleItem item = new ScheduleItem(getResources().getString(R.string.calendar_no_events_today));
                items.add(item);
                activity.runOnUiThread(() -> applyTopPadding(this));
            } else {
                activity.runOnUiThread(() -> clearTopPadding(this));
            }
            // Sorting happens on the local list before the lock is taken.
            Collections.sort(items, new HeightComparator());
            // The swap holds the lock that ScheduleAdapter takes when reading, so a read never
            // falls between clear and addAll.
            synchronized (scheduleItems) {
                scheduleItems.clear();
                scheduleItems.addAll(items);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Converts a DURATION value in the P…W…DT…H…M…S form to whole seconds by cutting each
     * designator off the front in turn. E.g. "PT1H30M" becomes "T1H30M", then "1H30M" with hours
     * 1, then "30M" with minutes 30, giving 5400. Values shorter than three characters give 0, and
     * a parse error returns the sum of the fields read so far.
     */
    public static int parseDuration(String strValue) {
        int seconds = 0;
        int minutes = 0;
        int hours = 0;
        int days = 0;
        int weeks = 0;
        if (strValue.length() < 3) {
            // 异常,因为最小数字是"PT1S"
            return 0;
        }
        // The leading P is optional; without it, parsing starts at the first field.
        if (strValue.startsWith("P")) {
            strValue = strValue.substring(1);
        }
        try {
            int index = strValue.indexOf("T");
            // A T starts the time part. Days are read only when D stands just before it, and a
            // trailing T ends the value there, so "1DT2H" gives days 1 and then hours 2, 93600.
            if (index >= 0) {
                // 包含天数
                if (index > 0 && strValue.charAt(index - 1) == 'D') {
                    days = Integer.parseInt(strValue.substring(0, index - 1));
                }
                if (index == strValue.length() - 1) {
                    return ((((7 * weeks + days) * 24 + hours) * 60 + minutes) * 60 + seconds);
                }
                strValue = strValue.substring(index + 1);
            } else {
                // 不包含小时等
                index = strValue.indexOf("D");
                // Without a T, a day field such as "1D" from "P1D" returns 86400 at once.
                if (index > 0) {
                    days = Integer.parseInt(strValue.substring(0, index));
                    if (index == strValue.length() - 1) {
                        return ((((7 * weeks + days) * 24 + hours) * 60 + minutes) * 60 + seconds);
                    }
                    strValue = strValue.substring(index + 1);
                }
            }
            // Weeks are read after days, so "1W" from "P1W" gives 604800.
            index = strValue.indexOf("W");
            if (index > 0) {
                weeks = Integer.parseInt(strValue.substring(0, index));
                if (index == strValue.length() - 1) {
                    return ((((7 * weeks + days) * 24 + hours) * 60 + minutes) * 60 + seconds);
                }
                strValue = strValue.substring(index + 1);
            }
            index = strValue.indexOf("H");
            if (index > 0) {
                hours = Integer.parseInt(strValue.substring(0, index));
                if (index == strValue.length() - 1) {
                    return ((((7 * weeks + days) * 24 + hours) * 60 + minutes) * 60 + seconds);
                }
                strValue = strValue.substring(index + 1);
            }
            index = strValue.indexOf("M");
            if (index > 0) {
                minutes = Integer.parseInt(strValue.substring(0, index));
                if (index >= strValue.length() - 1) {
                    return ((((7 * weeks + days) * 24 + hours) * 60 + minutes) * 60 + seconds);
                }
                strValue = strValue.substring(index + 1);
            }
            // Seconds are the last field read; any text after S is ignored.
            index = strValue.indexOf("S");
            if (index > 0) {
                seconds = Integer.parseInt(strValue.substring(0, index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A week counts as 7 days and a day as 24 hours. The result is int seconds, widened to
        // long only when loadEvents multiplies it by 1000L.
        return ((((7 * weeks + days) * 24 + hours) * 60 + minutes) * 60 + seconds);
    }

    /**
     * The new value takes effect on the next measure pass.
     */
    public void setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    /**
     * Handles taps on both the permission notice and every schedule row. Without READ_CALENDAR it
     * requests it with code 3002 and records this widget in the activity's mPermissionReqBaseView;
     * with it, it starts the Intent from AppUtil.getCalenderIntent and ignores any failure to
     * start it.
     */
    @Override
    public void onClick(final View view) {
        if (Utilities.ATLEAST_MARSHMALLOW && this.activity.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            this.activity.requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, 3002);
            activity.mPermissionReqBaseView = this;
            return;
        }
        try {
            Intent intent = AppUtil.getCalenderIntent(this.activity.getPackageManager());
            this.activity.startActivity(intent);
            return;
        } catch (Exception e) {
        }
    }

    /**
     * The inflated day item must itself be a TextView, since itemView is cast directly.
     */
    private final class DayViewHolder extends RecyclerView.ViewHolder {
        TextView dayTextView;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            dayTextView = (TextView) itemView;
        }
    }

    /**
     * Binds one dayLabels entry per cell: seven weekday letters first, then blanks and day
     * numbers.
     */
    final class DayAdapter extends RecyclerView.Adapter {
        final CalendarWidget calendar = CalendarWidget.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_ios_calendar_day_item, parent, false);
            return new DayViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final DayViewHolder dh = (DayViewHolder) holder;
            MarginLayoutParams lp = (MarginLayoutParams) dh.dayTextView.getLayoutParams();
            String dayText = dayLabels.get(dh.getAbsoluteAdapterPosition());
            // DateClickListener receives this cell's label, which may be a letter or empty.
            dh.itemView.setOnClickListener(new DateClickListener(this, dayText));
            // Cells are square at the smaller of cellSize and cellHeight. When the row is taller,
            // the spare height is split between top and bottom margins, e.g. cellSize 40 and
            // cellHeight 50 give a 40 by 40 cell with 5 above and 5 below.
            lp.height = lp.width = Math.min(CalendarWidget.this.cellSize, CalendarWidget.this.cellHeight);
            if (CalendarWidget.this.cellSize < CalendarWidget.this.cellHeight) {
                int margin = (CalendarWidget.this.cellHeight - CalendarWidget.this.cellSize) / 2;
                lp.bottomMargin = margin;
                lp.topMargin = margin;
            }
            dh.dayTextView.setLayoutParams(lp);
            dh.dayTextView.setText("" + dayLabels.get(position));
            //set weekend font
            if (position % 7 == 0
                    || position % 7 == 6) {
                // Columns 0 and 6 are Sunday and Saturday because the grid starts at Sunday; they
                // get normal weight and the others bold.
                dh.dayTextView.setTypeface(Typeface.DEFAULT);
            } else {
                dh.dayTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            //set current day
            if (TextUtils.equals("" + dayOfMonth, dayLabels.get(position))) {
                // Only a numeric label can match, since dayOfMonth is at least 1 and the other
                // labels are letters or empty.
                dh.dayTextView.setTextColor(Color.WHITE);
                dh.dayTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.os_calendar_day_selector));
            } else {
                //非今天 去掉今天的灰显背景
                dh.dayTextView.setBackgroundDrawable(null);
                //set today font
                boolean isToday = TextUtils.equals("" + today, dayLabels.get(position));
                // Red marks today's number only while dayOfMonth points at a different day; all
                // other cells are black.
                dh.dayTextView.setTextColor(isToday ? 0xFFFF2222 : 0xFF000000);
            }
        }

        @Override
        public int getItemCount() {
            return dayLabels.size();
        }
    }

    /**
     * container can be null, and binding checks for that before touching its margins.
     */
    private final class ScheduleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout container;
        TextView durationView;
        ImageView colorView;

        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.schedule_title);
            container = (LinearLayout) itemView.findViewById(R.id.schedule_container);
            durationView = (TextView) itemView.findViewById(R.id.schedule_duration);
            colorView = (ImageView) itemView.findViewById(R.id.schedule_color);
        }
    }

    private final class ScheduleAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_ios_calendar_schedule_item, parent, false);
            return new ScheduleViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ScheduleViewHolder vh = (ScheduleViewHolder) holder;
            ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
            // Every row takes the height computed in onMeasure.
            lp.height = scheduleRowHeight;
            vh.itemView.setLayoutParams(lp);
            vh.itemView.setOnClickListener(CalendarWidget.this);
            final ScheduleItem currItem;
            // Read under the same lock that loadEvents holds while swapping the list.
            synchronized (scheduleItems) {
                currItem = scheduleItems.get(position);
            }
            vh.titleView.setText(currItem.title);
            // The no-events row is recognized by its title text and keeps the default typeface;
            // event titles use the bundled bold font.
            if (TextUtils.equals(getResources().getString(R.string.calendar_no_events_today), currItem.title)) {
                vh.titleView.setTypeface(null);
            } else {
                vh.titleView.setTypeface(typeface);
            }
            if (!TextUtils.isEmpty(currItem.duration)) {
                vh.durationView.setVisibility(View.VISIBLE);
                vh.durationView.setText(currItem.duration);
            } else {
                vh.durationView.setVisibility(View.GONE);
            }
            // A color of 0 hides the dot and moves the text to the left edge; any other value
            // tints the dot and indents the text by the row padding.
            if (currItem.color == 0) {
                vh.colorView.setVisibility(View.GONE);
                if (vh.container != null) {
                    ((MarginLayoutParams) vh.container.getLayoutParams()).leftMargin = 0;
                }
            } else {
                vh.colorView.setColorFilter(currItem.color);
                vh.colorView.setVisibility(View.VISIBLE);
                if (vh.container != null) {
                    ((MarginLayoutParams) vh.container.getLayoutParams()).leftMargin = (int) getResources().getDimension(R.dimen.widget_row_padding);
                }
            }
        }

        @Override
        public int getItemCount() {
            synchronized (scheduleItems) {
                return scheduleItems.size();
            }
        }
    }

    /**
     * Rebuilds the month grid on every change to VISIBLE, then reloads today's events through
     * refreshToday.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (visibility == VISIBLE) {
            Calendar calendar = Calendar.getInstance();
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            today = dayOfMonth;
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayText != null) {
                dayText.setText(dayOfMonth + "");
            }
            String[] monthMap = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
            // Calendar.MONTH exceeds 11 only in calendars with a thirteenth month, which gets no
            // label here.
            if (month < 12) {
                weekText.setText(monthMap[month]);
            }
            // Labels are rebuilt from scratch, and the seven weekday letters form the first row.
            dayLabels.clear();
            dayLabels.add("S");
            dayLabels.add("M");
            dayLabels.add("T");
            dayLabels.add("W");
            dayLabels.add("T");
            dayLabels.add("F");
            dayLabels.add("S");
            // Number of blank cells before the 1st: (DAY_OF_WEEK - dayOfMonth % 7 + 7) % 7. E.g.
            // the 10th on a Friday (6) gives (6 - 3 + 7) % 7 = 3, so Sunday to Tuesday stay blank
            // and the 1st falls on Wednesday.
            int week = (dayOfMonth % 7);
            week = (day - week + 7) % 7;

            int dayNum = calendar.getActualMaximum(Calendar.DATE);
            // dayCount is the blanks plus the days in the month, e.g. 3 + 31 = 34. row, the value
            // returned below, is the final size of dayLabels, because the loop fills indexes 7 to
            // row - 1.
            int dayCount = dayNum + week;
            int row = android.support.v4.media.c.sumTimesPlus(dayCount / 7, dayCount % 7 > 0 ? 1 : 0, 7, 7);
            int dayBegin = 1;
            // Cells before index 7 + week and after the month's last day get empty labels.
            for (int i = 7; i < row; i++) {
                if (i >= 7 + week && dayBegin <= dayNum) {
                    dayLabels.add(dayBegin + "");
                    dayBegin++;
                } else {
                    dayLabels.add("");
                }
            }
            // The grid is redrawn before refreshToday starts the event reload.
            dayAdapter.notifyDataSetChanged();
            refreshToday();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Forces the height to fixedHeight, then sizes the day cells and schedule rows from the
     * measured size, and grows the height when the cells would be shorter than they are wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //动态计算高度
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        lp.height = height;
        lp.width = width - getPaddingLeft() - getPaddingRight();
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        // rvlp is the same LayoutParams object as lp, so gridHeight and gridWidth are the height
        // and padded width just set.
        ViewGroup.LayoutParams rvlp = rootView.getLayoutParams();
        int gridHeight = rvlp.height;
        int gridWidth = rvlp.width;
        int oldCellHeight = cellHeight;
        // The grid takes 88 % of half the width, split over 7 columns. Rows share 88 % of the
        // height minus the month label, over 7 rows when dayLabels has more than 42 entries and 6
        // otherwise. E.g. width 1000 gives cellSize 62, and height 400 with a 40 px label and 6
        // rows gives cellHeight 52.
        cellSize = (int) (gridWidth / 2 * 0.88 / 7);
        cellHeight = (int) ((gridHeight * 0.88 - weekText.getMeasuredHeight()
        ) / ((dayLabels.size() > 42) ? 7 : 6));
        int heightDelta = 0;
        // Cells that are too short are raised to cellSize, and the height grows by the shortfall
        // per row, e.g. (62 - 52) * 6 = 60, making 460.
        if (cellHeight < cellSize) {
            heightDelta = (cellSize - cellHeight) * ((dayLabels.size() > 42) ? 7 : 6);
            cellHeight = cellSize;
        }
        lp.height += heightDelta;
        rvlp.height = lp.height;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        rootView.measure(widthMeasureSpec, heightMeasureSpec);
        parent.measure(widthMeasureSpec, heightMeasureSpec);
        int oldSchedule = scheduleRowHeight;
        // Four rows share 88 % of the final height, e.g. 460 gives 101.
        scheduleRowHeight = (int) (lp.height * 0.88 / 4);
        // Adapters rebind only when a size changed, so a measure pass with stable sizes triggers
        // no further binding.
        if (oldCellHeight != cellHeight) {
            if (dayAdapter != null) {
                dayAdapter.notifyDataSetChanged();
            }
        }
        if (scheduleRowHeight != oldSchedule) {
            if (scheduleAdapter != null) {
                scheduleAdapter.notifyDataSetChanged();
            }
        }
        // Reports the grown height, which can exceed fixedHeight.
        setMeasuredDimension(width, lp.height);
    }

    /**
     * One schedule row: title, optional range text, ARGB color and start time in milliseconds. The
     * one-argument form is the no-events row, with color 0 and no range.
     */
    final class ScheduleItem {
        String title;
        String duration;
        int color;
        long startTime;

        ScheduleItem(String title) {
            this.title = title;
        }

        ScheduleItem(String title, String duration, String color, long startTime) {
            this.title = title;
            this.duration = duration;
            try {
                // CALENDAR_COLOR is read as text, so a decimal integer string parses directly to
                // the color; a null or non-numeric value falls back to opaque red 0xFFFF2222.
                this.color = Integer.parseInt(color);
            } catch (Exception e) {
                e.printStackTrace();
                this.color = 0xFFFF2222;
            }
            this.startTime = startTime;
        }
    }
}
