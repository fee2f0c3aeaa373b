/*
 * Shows a small calendar tile with today's weekday and date above at most two of today's events
 * read from the system calendar provider. When the view becomes visible, onWindowVisibilityChanged
 * sets the labels and calls refresh. refresh queries the provider on the calling thread, rebuilds
 * the shared events list and tells the adapter to rebind. onMeasure sizes the inner layout from
 * the cell span and derives topOffset, which the adapter applies as each row's height. A tap
 * either asks for calendar permission or starts the intent from AppUtil.getCalenderIntent.
 */
package calendar.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;
import com.jallevia.launcher.CellLayout;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class OsCalendarWidget2x2 extends BaseWidgetView {
    private ViewGroup parentView;

    /**
     * Rows read by the adapter by position; a permitted refresh that gets a result rebuilds it
     * with at most two events, or with one placeholder row when the day has none.
     */
    private ArrayList<DayEvent> events = new ArrayList<>();

    private TextView weekLabel;
    private TextView dayLabel;
    private TextView permissionHint;
    private RecyclerView scheduleList;
    /**
     * Row height in pixels derived in onMeasure; while it is zero the adapter leaves rows at their
     * inflated height.
     */
    int topOffset = 0;

    private DayScheduleAdapter adapter;

    /**
     * Loaded in initView and applied to the day label and to every row title.
     */
    Typeface typeface;

    /**
     * Without calendar permission this shows the hint and returns before any query, so the list
     * keeps whatever rows it already had.
     */
    @Override
    public final void refresh() {
        if (Utilities.ATLEAST_MARSHMALLOW) {
            if (androidx.appcompat.view.CalendarPermission.check(getContext()) != PackageManager.PERMISSION_GRANTED) {
                if (permissionHint != null) {
                    permissionHint.setVisibility(View.VISIBLE);
                }
                // Rebinding here only redraws the old rows; events itself is not touched on this
                // path.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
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

        try {
            // Midnight at the start of today, in the default time zone, is the lower bound of the
            // query window.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Window is 00:00 today plus 86,400,000 ms: today's events.
            String []args = new String[]{
                    calendar.getTimeInMillis() + "", (calendar.getTimeInMillis() + 86400000) + ""};

            // The column order here fixes the cursor indexes 0 to 3 that the loop reads.
            String []projection = new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.CALENDAR_COLOR, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND};

            // The selection keeps only events that both start and end inside the window, so an
            // event that crosses midnight is left out; rows come back sorted by start time.
            Cursor cursor = getContext().getContentResolver()
                    .query(CalendarContract.Events.CONTENT_URI, projection, "dtstart >= ? and dtend <= ? ", args, CalendarContract.Events.DTSTART);
            // Cleared only after the query returns, so a query that throws leaves the previous
            // rows in place.
            events.clear();

            if (cursor != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("h:mm a", Locale.ENGLISH);

                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String color = cursor.getString(1);
                    long dtStart = cursor.getLong(2);
                    long dtEnd = cursor.getLong(3);
                    String duration = null;
                    // Zero-length events and events exactly one day long keep a null duration,
                    // which the adapter shows as no time line; any other span becomes text such as
                    // "9:00 AM - 10:30 AM".
                    if (dtStart != dtEnd) {
                        if (dtEnd - dtStart == DateUtils.DAY_IN_MILLIS) {
                        } else {
                            duration = formatter.format(new Date(dtStart)) + " - " + formatter.format(new Date(dtEnd));
                        }
                    }
                    DayEvent dayEvent = new DayEvent(title, duration, color);
                    events.add(dayEvent);

                    // Stops reading after two rows, the most this tile lists.
                    if (events.size() >= 2) {
                        break;
                    }
                }
                cursor.close();
            }

            // The placeholder row is marked red; the empty duration hides its time line.
            if (events.size() == 0) {
                DayEvent dayEvent = new DayEvent(getResources().getString(R.string.calendar_no_events_today), "", "-65536");
                events.add(dayEvent);
            }
        } catch (Exception ex) {
            // Failures are only logged; the adapter is still notified below.
            ex.printStackTrace();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One schedule row; color holds the calendar color parsed as a decimal int, or a fixed
     * fallback value when parsing fails, as it does for a null string.
     */
    private final class DayEvent {
        String title;
        String duration;
        int color;

        DayEvent(String title, String duration, String color) {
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

    /**
     * Caches the title, time and color-swatch views of one inflated schedule row.
     */
    private final class DayScheduleHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView duration;
        ImageView color;

        public DayScheduleHolder(@NonNull View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.schedule_title);
            duration = (TextView) itemView.findViewById(R.id.schedule_duration);
            color = (ImageView) itemView.findViewById(R.id.schedule_color);

        }
    }

    /**
     * Binds rows straight from the outer events list, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    private final class DayScheduleAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            View view = inflater.inflate(R.layout.widget_ios_calendar_schedule_item, parent, false);

            return new DayScheduleHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DayScheduleHolder theHolder = (DayScheduleHolder) holder;

            ViewGroup.LayoutParams layoutParams = theHolder.itemView.getLayoutParams();
            // The row height is overridden only once onMeasure has produced a nonzero topOffset.
            if (topOffset != 0) {
                layoutParams.height = topOffset;
            }
            theHolder.itemView.setLayoutParams(layoutParams);

            DayEvent dayEvent = events.get(position);

            theHolder.title.setText(dayEvent.title);
            theHolder.title.setTypeface(typeface);

            // A null or empty duration hides the time line; it is set back to visible otherwise,
            // because holders are recycled.
            if (TextUtils.isEmpty(dayEvent.duration)) {
                theHolder.duration.setVisibility(GONE);
            } else {
                theHolder.duration.setVisibility(VISIBLE);
                theHolder.duration.setText(dayEvent.duration);
            }
            // Tints the swatch with the event's color value.
            theHolder.color.setColorFilter(dayEvent.color);
        }

        @Override
        public int getItemCount() {
            return events.size();
        }
    }

    public OsCalendarWidget2x2(Context context) {
        super(context);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.os_calendar);
    }

    /**
     * Inflates the layout into the base container, looks up the views and installs the adapter;
     * refresh and the click handler depend on the fields set here.
     */
    @Override
    protected final void initView() {
        super.initView();

        container.setPrimaryColor(0xFFFFFFFF);
        container.setSecondaryColor(0xFFFFFFFF);

        LayoutInflater.from(launcher).inflate(R.layout.widget_ios_calendar_layout, container);

        parentView = findViewById(R.id.calendar_parent);
        weekLabel = findViewById(R.id.calendar_week);
        dayLabel = findViewById(R.id.calendar_day);
        permissionHint = findViewById(R.id.schedule_permission);
        typeface = Typeface.createFromAsset(launcher.getAssets(), "fonts/Aileron-Bold.ttf");
        dayLabel.setTypeface(typeface);
        scheduleList = findViewById(R.id.calendar_schedule);

        // The intent is resolved once here and reused for every tap.
        final Intent calendarIntent = AppUtil.getCalenderIntent(launcher.getPackageManager());
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilities.ATLEAST_MARSHMALLOW) {
                    // Without permission, a tap requests READ_CALENDAR and records this view on
                    // the launcher instead of opening anything.
                    if (launcher.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                        launcher.requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, 3002);
                        launcher.mPermissionReqBaseView = OsCalendarWidget2x2.this;
                    } else {
                        try {
                            // A failed launch is ignored.
                            launcher.startActivity(calendarIntent);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    try {
                        launcher.startActivity(calendarIntent);
                    } catch (Exception e) {

                    }
                }
            }
        });

        adapter = new DayScheduleAdapter();
        scheduleList.setLayoutManager(new LinearLayoutManager(getContext()));
        scheduleList.setAdapter(adapter);
    }

    /**
     * Derives the inner layout's exact size from the widget's span, measures it, then recomputes
     * the row height.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams layoutParams1 = container.getLayoutParams();
        int height = layoutParams1.height;
        int width = layoutParams1.width;
        int value = Math.min(height, width);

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
        // Positive spans take priority. For example, a container height of 600 with spanY 4 gives
        // height 300; a spec width of 1000, spanX 4 and container width 960 give width 2 × 250 −
        // 40 = 460.
        if (spanX > 0 && spanY > 0) {
            height = (layoutParams1.height / spanY) * 2;

            int span = spanX;
            width = (int) ((2 * (int) (MeasureSpec.getSize(widthMeasureSpec) / span)) - (MeasureSpec.getSize(widthMeasureSpec) - layoutParams1.width));
            value = Math.min(height, width);
        } else if (layoutParams instanceof CellLayout.LayoutParams) {
            height = (layoutParams1.height / ((CellLayout.LayoutParams) layoutParams).cellVSpan) * 2;

            int span = ((CellLayout.LayoutParams) layoutParams).cellHSpan;
            width = (layoutParams1.width / span) * 2;
            value = Math.min(height, width);
        }

        // The inner layout must be measured first, because the label heights used below come from
        // this pass.
        parentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        int oldValue = this.topOffset;
        // Half of what is left of 88% of the height after both labels. For example, height 400,
        // week label 40 and day label 120 give (352 − 160) / 2 = 96.
        this.topOffset = (int) ((height * 0.88 - this.weekLabel.getMeasuredHeight() - dayLabel.getMeasuredHeight()) / 2);
        // Rows are rebound only when the height actually changed, so repeated measure passes do
        // not cause extra rebinds.
        if (oldValue != topOffset) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        // Dates are updated only when the view becomes visible, not while it stays on screen.
        if (visibility == VISIBLE) {
            Calendar calendar = Calendar.getInstance();
            int today = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayLabel != null) {
                dayLabel.setText(today + "");
            }
            // Index 0 is padding, because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for
            // Saturday.
            String []weekdayList = new String[]{"", "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
            if (dayOfWeek < 8) {
                weekLabel.setText(weekdayList[dayOfWeek]);
            }

            // Each time the view becomes visible, the event list is reloaded.
            refresh();
        }

        super.onWindowVisibilityChanged(visibility);
    }
}
