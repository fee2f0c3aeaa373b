/*
 * Shows a wider calendar tile with the month name, a month grid and up to five events from the
 * next seven days, taken from the system calendar provider. When the view becomes visible,
 * onWindowVisibilityChanged sets the labels, rebuilds dayLabels (weekday letters, leading blanks,
 * then the dates) and calls refresh. refresh checks permission and then submits work to
 * AsyncTaskRunner. loadEvents builds the events off to the side and swaps them into the shared
 * list under its lock. The schedule adapter reads that list under the same lock, and
 * notifySchedule rebinds it. onMeasure derives the day-cell and schedule-row sizes that both
 * adapters apply. Every tap goes through onClick.
 */
package calendar.widget;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.u_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.CalendarQuery;
import task.AsyncTaskRunner;

import com.model.x.launcher.R;
import com.jallevia.launcher.CellLayout;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class OsCalendarWidget4x2 extends BaseWidgetView implements View.OnClickListener {
    /**
     * Day of the month set when the view becomes visible; the day adapter uses it to pick the
     * highlighted cell.
     */
    private int today = 0;
    /**
     * Grid contents in row order: seven weekday letters, then a blank string for each leading or
     * trailing cell and a number string for each date.
     */
    private ArrayList<String> dayLabels = new ArrayList<String>();

    private WeekDayAdapter dayAdapter;

    /**
     * Shared between loadEvents and the schedule adapter, and always accessed under its own
     * monitor.
     */
    private final ArrayList<WeekEvent> events = new ArrayList<>();

    private TextView weekLabel;
    private TextView dayLabel;
    private TextView permissionHint;
    private View weekParent;
    private RecyclerView scheduleList;
    private RecyclerView dayList;

    private WeekScheduleAdapter scheduleAdapter;

    /**
     * Day-cell sizes in pixels set in onMeasure; the day adapter makes each cell square at the
     * smaller of the two.
     */
    int cellWidth = 0;
    int cellHeight = 0;

    /**
     * Schedule row height in pixels, also set in onMeasure.
     */
    int scheduleHeight = 0;

    private Typeface typeface;

    /**
     * Without permission it shows the hint and returns; unlike the small tile, it does not rebind
     * the list.
     */
    @Override
    public final void refresh() {
        if (Utilities.ATLEAST_MARSHMALLOW) {
            if (androidx.appcompat.view.CalendarPermission.check(getContext()) != PackageManager.PERMISSION_GRANTED) {
                if (permissionHint != null) {
                    permissionHint.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                // Once permission is granted, the hint is detached and nulled, so later refreshes
                // skip this block.
                if (permissionHint != null) {
                    ViewGroup parent = (ViewGroup) permissionHint.getParent();
                    if (parent != null) {
                        parent.removeView(permissionHint);
                        permissionHint = null;
                    }
                }
            }
        }

        // No loading happens here; refresh only submits a u_2 and a LoadTask built around this
        // widget to AsyncTaskRunner.
        AsyncTaskRunner.execute(new u_2(this, 5), new LoadTask(this));
    }

    /**
     * Static and passed its widget explicitly; it does the provider query and the list swap
     * without touching any views.
     */
    public static void loadEvents(OsCalendarWidget4x2 that) {
        try {
            ArrayList<WeekEvent> tEvents = new ArrayList<>();

            long now = System.currentTimeMillis();

            // The window runs from now to now plus 604,800,000 ms, which is seven days, so events
            // that have already started today are left out.
            String []args = new String[]{
                    now + "", (now + 604800000) + ""};

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // The column order here fixes the cursor indexes 0 to 3 that the loop reads.
            String []projection = new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.CALENDAR_COLOR, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND};

            Cursor cursor;
            // When Utilities.ATLEAST_R holds, the query goes through CalendarQuery with a Bundle
            // carrying the same selection, arguments and sort order; otherwise the classic query
            // overload is used.
            if (Utilities.ATLEAST_R) {
                ContentResolver contentResolver = that.getContext().getContentResolver();
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "dtstart >= ? and dtend <= ? ");
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, CalendarContract.Events.DTSTART);
                cursor = CalendarQuery.query(contentResolver,
                        CalendarContract.Events.CONTENT_URI.buildUpon().build(),
                        projection,
                        queryArgs);
                // On devices reporting one particular Build.BRAND, a null or empty result is
                // closed and the query is retried once against a vendor events authority with the
                // same arguments.
                if ("realme".equalsIgnoreCase(Build.BRAND) && (cursor == null || cursor.getCount() == 0)) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    cursor = CalendarQuery.query(contentResolver,
                            Uri.parse("content://com.coloros.calendar/events").buildUpon().build(),
                            projection,
                            queryArgs);
                }
            } else {
                cursor = that.getContext().getContentResolver()
                        .query(CalendarContract.Events.CONTENT_URI, projection, "dtstart >= ? and dtend <= ? ", args, CalendarContract.Events.DTSTART);
            }

            if (cursor != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("h:mm a", Locale.ENGLISH);

                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String color = cursor.getString(1);
                    long dtStart = cursor.getLong(2);
                    long dtEnd = cursor.getLong(3);
                    String duration = null;
                    // Zero-length events and events exactly one day long keep a null duration, so
                    // no time line is shown; other spans become text such as "9:00 AM - 10:30 AM".
                    if (dtStart != dtEnd) {
                        if (dtEnd - dtStart == DateUtils.DAY_IN_MILLIS) {
                        } else {
                            duration = formatter.format(new Date(dtStart)) + " - " + formatter.format(new Date(dtEnd));
                        }
                    }
                    tEvents.add(that.new WeekEvent(title, duration, color));

                    // Stops after five events.
                    if (tEvents.size() >= 5) {
                        break;
                    }
                }
                cursor.close();
            }

            // The placeholder uses the one-argument constructor, so color stays 0 and duration
            // stays null, and the adapter hides both the swatch and the time line.
            if (tEvents.size() == 0) {
                WeekEvent weekEvent = that.new WeekEvent(that.getResources().getString(R.string.calendar_no_events_this_week));
                tEvents.add(weekEvent);
            }

            // The list is filled locally first and then swapped under the lock, so the adapter's
            // locked reads see either the whole old list or the whole new one.
            synchronized (that.events) {
                that.events.clear();
                that.events.addAll(tEvents);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Rebinds the schedule list; it does nothing before initView has created the adapter.
     */
    public static void notifySchedule(OsCalendarWidget4x2 that) {
        if (that.scheduleAdapter != null) {
            that.scheduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One schedule row; color 0 means no swatch, while a color string that fails to parse gets a
     * fixed fallback value instead.
     */
    private final class WeekEvent {
        String title;
        String duration;
        int color;

        WeekEvent(String title) {
            this.title = title;
        }

        WeekEvent(String title, String duration, String color) {
            this.title = title;
            this.duration = duration;

            try {
                this.color = Integer.parseInt(color);
            } catch (Exception e) {
                e.printStackTrace();
                this.color = 0xFFFF2222;
            }
        }
    }

    private final class WeekDayHolder extends RecyclerView.ViewHolder {
        TextView dayText;

        public WeekDayHolder(@NonNull View itemView) {
            super(itemView);

            // The inflated item layout is itself the TextView.
            dayText = (TextView) itemView;
        }
    }

    /**
     * Binds dayLabels by position into the seven-column grid.
     */
    private final class WeekDayAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_ios_calendar_day_item, parent, false);

            WeekDayHolder weekDayHolder = new WeekDayHolder(itemView);
            return weekDayHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WeekDayHolder theHolder = (WeekDayHolder) holder;

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) theHolder.dayText.getLayoutParams();
            // Centers a square cell: with cellWidth 64 and cellHeight 52, each side margin is 6
            // and the width is 52. When cells are not wider than tall, the margins are left as
            // they were.
            if (cellWidth > cellHeight) {
                layoutParams.leftMargin = layoutParams.rightMargin = (cellWidth - cellHeight) / 2;
            }
            layoutParams.width = Math.min(cellHeight, cellWidth);
            layoutParams.height = cellHeight;
            // Day cells share the widget's click handler.
            theHolder.itemView.setOnClickListener(OsCalendarWidget4x2.this);
            theHolder.dayText.setLayoutParams(layoutParams);
            theHolder.dayText.setText("" + dayLabels.get(position));

            // Columns 0 and 6 hold the weekend days and get the regular typeface; the other five
            // columns are bold.
            if (position % 7 == 0 || position % 7 == 6) {
                theHolder.dayText.setTypeface(Typeface.DEFAULT);
            } else {
                theHolder.dayText.setTypeface(Typeface.DEFAULT_BOLD);
            }

            // When the label equals the string that appendIntAndText builds from today, the cell
            // gets white text and the selector background; every other cell is reset to no
            // background and black text, because holders are recycled.
            if (TextUtils.equals(android.support.v4.media.e.appendIntAndText(new StringBuilder(), today, ""), dayLabels.get(position))) {
                theHolder.dayText.setTextColor(0xFFFFFFFF);
                theHolder.dayText.setBackgroundDrawable(getResources().getDrawable(R.drawable.os_calendar_day_selector));
            } else {
                theHolder.dayText.setBackgroundDrawable(null);
                theHolder.dayText.setTextColor(0xFF000000);
            }
        }

        @Override
        public int getItemCount() {
            return dayLabels.size();
        }
    }

    private final class WeekScheduleHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView duration;
        ImageView color;
        LinearLayout container;

        public WeekScheduleHolder(@NonNull View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.schedule_container);
            title = (TextView) itemView.findViewById(R.id.schedule_title);
            duration = (TextView) itemView.findViewById(R.id.schedule_duration);
            color = (ImageView) itemView.findViewById(R.id.schedule_color);

        }
    }

    /**
     * Binds the events list under its lock; rows take scheduleHeight from onMeasure and forward
     * taps to onClick.
     */
    private final class WeekScheduleAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_ios_calendar_schedule_item, parent, false);

            return new WeekScheduleHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WeekScheduleHolder theHolder = (WeekScheduleHolder) holder;

            ViewGroup.LayoutParams layoutParams = theHolder.itemView.getLayoutParams();
            // The row height is applied even while scheduleHeight is still 0, before the first
            // measure pass.
            layoutParams.height = scheduleHeight;
            theHolder.itemView.setLayoutParams(layoutParams);

            theHolder.itemView.setOnClickListener(OsCalendarWidget4x2.this);

            WeekEvent weekEvent;
            synchronized (events) {
                weekEvent = events.get(position);
            }

            theHolder.title.setText(weekEvent.title);
            theHolder.title.setTypeface(typeface);

            if (TextUtils.isEmpty(weekEvent.duration)) {
                theHolder.duration.setVisibility(GONE);
            } else {
                theHolder.duration.setVisibility(VISIBLE);
                theHolder.duration.setText(weekEvent.duration);
            }
            // A color of 0, as in the placeholder, hides the swatch and sets the container's left
            // margin to 0.
            if (weekEvent.color == 0) {
                theHolder.color.setVisibility(GONE);
                if (theHolder.container != null) {
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) theHolder.container.getLayoutParams();
                    p.leftMargin = 0;
                }
            } else {
                theHolder.color.setColorFilter(weekEvent.color);
                theHolder.color.setVisibility(VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Uses the same lock as loadEvents, so the count matches one whole version of the
            // list.
            synchronized (events) {
                return events.size();
            }
        }
    }

    public OsCalendarWidget4x2(Context context) {
        super(context);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.os_calendar);
    }

    /**
     * Inflates the layout into the base container, finds the views and installs both adapters; the
     * day grid is a seven-column GridLayoutManager, so dayLabels lays out one week per row.
     */
    @Override
    protected final void initView() {
        super.initView();

        container.setPrimaryColor(0xFFFFFFFF);
        container.setSecondaryColor(0xFFFFFFFF);

        LayoutInflater.from(launcher).inflate(R.layout.widget_ios_calendar_layout4x2, container);

        weekParent = findViewById(R.id.calendar_parent);
        weekLabel = findViewById(R.id.calendar_week);
        dayLabel = findViewById(R.id.calendar_day);
        permissionHint = findViewById(R.id.schedule_permission);
        typeface = Typeface.createFromAsset(launcher.getAssets(), "fonts/Aileron-Bold.ttf");
        if (dayLabel != null) {
            dayLabel.setTypeface(typeface);
        }
        scheduleList = findViewById(R.id.calendar_schedule);
        dayList = findViewById(R.id.calendar_day_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        dayAdapter = new WeekDayAdapter();
        dayList.setLayoutManager(layoutManager);
        dayList.setAdapter(dayAdapter);

        AppUtil.getCalenderIntent(launcher.getPackageManager());
        weekParent.setOnClickListener(this);

        scheduleAdapter = new WeekScheduleAdapter();
        scheduleList.setLayoutManager(new LinearLayoutManager(getContext()));
        scheduleList.setAdapter(scheduleAdapter);
    }
    /**
     * Handles taps on the tile, on every day cell and on every schedule row. Without permission it
     * requests READ_CALENDAR and records this view on the launcher; otherwise it resolves the
     * calendar intent on each tap and launches it, ignoring any failure.
     */
    @Override
    public void onClick(View v) {
        if (Utilities.ATLEAST_MARSHMALLOW) {
            if (launcher.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                launcher.requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, 3002);
                launcher.mPermissionReqBaseView = this;
            } else {
                try {
                    Intent calendarIntent = AppUtil.getCalenderIntent(launcher.getPackageManager());
                    launcher.startActivity(calendarIntent);
                } catch (Exception e) {

                }
            }
        } else {
            try {
                Intent calendarIntent = AppUtil.getCalenderIntent(launcher.getPackageManager());
                launcher.startActivity(calendarIntent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Derives the inner layout's exact size from the span, measures it, then sizes the grid cells
     * and schedule rows.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams layoutParams1 = container.getLayoutParams();
        int value = Math.min(layoutParams1.width, layoutParams1.height);
        int height = layoutParams1.height;
        int width = layoutParams1.width;

        // walk up at most six parents looking for the cell layout params
        View v = this;
        // Looks for CellLayout.LayoutParams on this view or on up to six ancestors, stopping at
        // the first match or at a missing parent.
        boolean found = false;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof CellLayout.LayoutParams) {
            found = true;
        }
        for (int i = 0; i < 6; i++) {
            if (found) {
                break;
            }
            v = (ViewGroup) v.getParent();
            if (v != null) {
                layoutParams = v.getLayoutParams();
                if (layoutParams instanceof CellLayout.LayoutParams) {
                    found = true;
                    break;
                }
            } else {
                break;
            }
        }
        // Positive spans take priority, with a four-cell width. For example, a spec width of 1000,
        // spanX 4 and container width 960 give 4 × 250 − 40 = 960; a height of 600 with spanY 4
        // gives 300.
        if (spanX > 0 && spanY > 0) {
            height = (layoutParams1.height / spanY) * 2;

            int span = spanX;
            width = (int) ((4 * (int) (MeasureSpec.getSize(widthMeasureSpec) / span)) - (MeasureSpec.getSize(widthMeasureSpec) - layoutParams1.width));
            value = Math.min(height, width);

        } else if (layoutParams instanceof CellLayout.LayoutParams) {
            // Otherwise the found cell spans are used, scaling the container to four cells wide
            // and two tall; with no spans at all, the container's own size is kept.
            height = (layoutParams1.height / ((CellLayout.LayoutParams) layoutParams).cellVSpan) * 2;

            int span = ((CellLayout.LayoutParams) layoutParams).cellHSpan;
            width = (layoutParams1.width / span) * 4;
            value = Math.min(height, width);
        }

        // The inner layout is measured first, so the week label height used below is current.
        weekParent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        int oldCellHeight = cellHeight;
        int oldScheduleHeight = scheduleHeight;
        // The grid takes 90% of half the width, split over seven columns: a width of 1000 gives
        // 450 / 7 = 64.
        cellWidth = (int) ((width / 2) * 0.9 / 7);
        // 42 labels means the header plus five weeks; more than that means six weeks, so the
        // height is split over seven rows. For example, height 400 and a week label of 40 give 312
        // / 6 = 52.
        cellHeight = (int) ((height * 0.88 - this.weekLabel.getMeasuredHeight()) / (dayLabels.size() > 42 ? 7 : 6));
        // Three schedule rows share 88% of the height: a height of 400 gives 117.
        scheduleHeight = (int) (height * 0.88 / 3);
        // The day grid is rebound only when cellHeight changes, and the schedule list only when
        // scheduleHeight changes.
        if (oldCellHeight != cellHeight) {
            if (dayAdapter != null) {
                dayAdapter.notifyDataSetChanged();
            }
        }

        if (scheduleHeight != oldScheduleHeight) {
            if (scheduleAdapter != null) {
                scheduleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        if (visibility == VISIBLE) {
            Calendar calendar = Calendar.getInstance();
            today = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayLabel != null) {
                dayLabel.setText(today + "");
            }
            // Indexed directly, because Calendar.MONTH is zero-based.
            String []monthList = new String[]{"JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
            if (month < 12) {
                weekLabel.setText(monthList[month]);
            }

            // Rebuilt from scratch on every show, so a new month or a new day is picked up.
            dayLabels.clear();
            dayLabels.add("S");
            dayLabels.add("M");
            dayLabels.add("T");
            dayLabels.add("W");
            dayLabels.add("T");
            dayLabels.add("F");
            dayLabels.add("S");

            int lastMonthDays = 0;
            // Number of blank cells before the 1st. For example, when today is the 15th and a
            // Tuesday (3), (3 − 1 + 7) % 7 = 2, so Sunday and Monday are blank and the 1st falls
            // on Tuesday.
            lastMonthDays = ((dayOfWeek - today % 7) + 7) % 7;

            int currentMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            int c = currentMonthDays + lastMonthDays;
            // cell count: weekday header row plus the weeks the month spans
            int size = android.support.v4.media.c.sumTimesPlus(c / 7, c % 7 > 0 ? 1 : 0, 7, 7);

            int dayOfMonth = 1;
            // The loop fills positions after the header: blanks until the 1st, then each date up
            // to the month's last day, then blanks to the end.
            for (int i = 7; i < size; i++) {
                if (i >= 7 + lastMonthDays && dayOfMonth <= currentMonthDays) {
                    dayLabels.add((dayOfMonth++) + "");
                } else {
                    dayLabels.add("");
                }
            }

            // The day grid is rebound right away with the new labels, ahead of the event reload.
            dayAdapter.notifyDataSetChanged();

            refresh();
        }

        super.onWindowVisibilityChanged(visibility);
    }
}
