/*
 * Handles a tap on one day cell of the calendar widget. After checking calendar permission, it
 * moves the selected day to the tapped number, redraws the old and new cells and reloads events
 * from midnight of that day.
 */
package ui.widget;

import android.text.TextUtils;
import android.view.View;

import com.jallevia.launcher.Utilities;

import java.util.Date;

final class DateClickListener implements View.OnClickListener {
    final CalendarWidget.DayAdapter adapter;
    final String day;

    DateClickListener(CalendarWidget.DayAdapter dayAdapter, String str) {
        this.adapter = dayAdapter;
        this.day = str;
    }

    @Override
    public final void onClick(View view) {
        // checkSelfPermission returns 0 only when granted. Otherwise the permission is requested
        // with code 3002, the calendar is recorded as the requesting view, and the selection is
        // left unchanged.
        if (Utilities.ATLEAST_MARSHMALLOW && this.adapter.calendar.activity.checkSelfPermission("android.permission.READ_CALENDAR") != 0) {
            this.adapter.calendar.activity.requestPermissions(new String[]{"android.permission.READ_CALENDAR"}, 3002);
            this.adapter.calendar.activity.mPermissionReqBaseView = this.adapter.calendar;
            return;
        }
        String str = this.day;
        // Empty or non-numeric labels go to the calendar's own click handler instead.
        if (TextUtils.isEmpty(str) || !TextUtils.isDigitsOnly(str)) {
            this.adapter.calendar.onClick(view);
            return;
        }
        // The previous day is kept so its cell can be redrawn below.
        int i = this.adapter.calendar.dayOfMonth;
        this.adapter.calendar.dayOfMonth = Integer.parseInt(str);
        Date date = new Date();
        // The start (00:00:00) of that day of the current month.
        date.setDate(this.adapter.calendar.dayOfMonth);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        // Drops leftover milliseconds, e.g. 123456789 becomes 123456000.
        date.setTime(date.getTime() / 1000 * 1000);
        this.adapter.notifyItemChanged(this.adapter.calendar.dayLabels.indexOf(i + ""));
        this.adapter.notifyItemChanged(this.adapter.calendar.dayLabels.indexOf(str + ""));
        this.adapter.calendar.updateEvents(date.getTime());
    }
}
