/*
 * Shows the current time as HH:mm and a second line formatted with the sidebar_date_format string
 * pattern, both in the default locale, inside a blur-backed layout. The labels are filled on
 * attach and then on each tick or time-change callback from TimeChangeReceiver. The receiver holds
 * this widget only between attach and detach. The text colour comes from getTextColor and is
 * applied again on construction, on each update and on refresh.
 */
package com.jallevia.slidingmenu.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.model.x.launcher.R;
import com.jallevia.slidingmenu.lib.BlurConstraintLayoutWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import time.TimeChangeReceiver;

public class SidebarClockWidget extends BlurConstraintLayoutWidget implements TimeChangeReceiver.TimeChangeListener {
    private final TextView timeText;
    private final TextView dayWeekText;

    // Not usable; always throws.
    public SidebarClockWidget() {
        super();
        throw null;
    }

    public SidebarClockWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarClockWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's children to this widget, so the
        // findViewById lookups below must run after this call to find them.
        LayoutInflater.from(context).inflate(R.layout.sidebar_text_clock_widget, this, true);
        timeText = (TextView) findViewById(R.id.sidebar_clock_time);
        dayWeekText = (TextView) findViewById(R.id.sidebar_clock_day_week);
        setBackgroundDrawable(null);
        int textColor = getTextColor();
        timeText.setTextColor(textColor);
        dayWeekText.setTextColor(textColor);
    }

    public final void updateTime() {
        TextView dateText = this.dayWeekText;
        TextView timeText = this.timeText;
        // An exception stops the update at the step where it happens. For example, an invalid date
        // pattern leaves the new time shown with the old date line.
        try {
            long time = System.currentTimeMillis();
            Date date = new Date(time);
            // The pattern is 24-hour, so 3:05 in the afternoon shows as 15:05.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            timeText.setText(sdf.format(date));
            SimpleDateFormat sdfDayWeek =
                    new SimpleDateFormat(getResources().getString(R.string.sidebar_date_format), Locale.getDefault());
            dateText.setText(sdfDayWeek.format(date));
            dateText.setTextColor(getTextColor());
            timeText.setTextColor(getTextColor());
        } catch (Exception e) {
        }
    }

    /**
     * Listener registration is tied to attachment, so a detached widget never receives time
     * callbacks. The labels are set on attach, then follow the time callbacks.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeChangeReceiver.register(getContext(), this);
        updateTime();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeChangeReceiver.unregister(this);
    }

    @Override
    public final void onTimeTick() {
        updateTime();
    }

    @Override
    public final void onTimeChange() {
        updateTime();
    }

    @Override
    public final void onDateChanged() {
    }

    /**
     * The base refresh runs first, then getTextColor is read again, so both labels take whatever
     * colour the base state now gives.
     */
    @Override
    public final void refresh(boolean isBlurRefresh) {
        super.refresh(isBlurRefresh);
        int textColor = getTextColor();
        timeText.setTextColor(textColor);
        dayWeekText.setTextColor(textColor);
    }
}
