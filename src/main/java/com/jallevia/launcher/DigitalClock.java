package com.jallevia.launcher;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A TextView that shows the current time as hours and minutes. It refreshes on time events only
 * while attached to a window.
 */
public class DigitalClock extends TextView implements clock.TimeChangeMonitor.TimeChangeListener {
  private Calendar mCalendar;
  String mFormat;
  private FormatChangeObserver mFormatChangeObserver;

  public DigitalClock(Context context, AttributeSet attributeset) {
    super(context, attributeset);
    // If the calendar cannot be created it stays null, and onTimeChange then never sets any text.
    try {
      mCalendar = Calendar.getInstance();
    }catch (Exception e){
      e.printStackTrace();
    }
    mFormatChangeObserver = new FormatChangeObserver();
    // "k:mm" gives a 24-hour clock with hours 1 to 24; "h:mm" gives hours 1 to 12 with no AM/PM
    // marker. For example, 13:05 shows as "13:05" or "1:05".
    mFormat = DateFormat.is24HourFormat(getContext()) ? "k:mm" : "h:mm";
  }

  @Override
  public final void onTimeZoneChange() {
    // The calendar is made anew in the new default time zone.
    mCalendar = Calendar.getInstance();
    onTimeChange();
  }

  @Override
  protected final void onAttachedToWindow() {
    // Registration is tied to the window lifetime, so a detached clock gets no ticks. The text is
    // set on attach, then follows the time events. The format observer watches all of
    // Settings.System, so a change to the 12/24-hour setting updates mFormat.
    clock.TimeChangeMonitor.register(getContext(), this);
    getContext().getContentResolver().registerContentObserver(
        Settings.System.CONTENT_URI, true, mFormatChangeObserver);
    super.onAttachedToWindow();
    onTimeChange();
  }

  @Override
  protected final void onDetachedFromWindow() {
    clock.TimeChangeMonitor.unregister(this);
    getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
    super.onDetachedFromWindow();
  }

  @Override
  public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityevent) {
    super.onInitializeAccessibilityEvent(accessibilityevent);
    accessibilityevent.setClassName(DigitalClock.class.getName());
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilitynodeinfo) {
    super.onInitializeAccessibilityNodeInfo(accessibilitynodeinfo);
    accessibilitynodeinfo.setClassName(DigitalClock.class.getName());
  }

  @Override
  public final void onTimeChange() {
    if (mCalendar != null) {
      mCalendar.setTimeInMillis(System.currentTimeMillis());
      setText(DateFormat.format(mFormat, mCalendar));
    }
  }

  @Override
  public final void onTimeTick() {
    onTimeChange();
  }

  // Re-reads the 12/24-hour preference whenever system settings change.
  private final class FormatChangeObserver extends ContentObserver {
    public FormatChangeObserver() {
      // new Handler() binds to the looper of the constructing thread, which is the UI thread for
      // views. onChange therefore runs on that thread.
      super(new Handler());
    }

    @Override
    public final void onChange(boolean selfChange) {
      // Only the format changes here. The displayed text keeps the old format until the next tick
      // or time change.
      mFormat = DateFormat.is24HourFormat(getContext()) ? "k:mm" : "h:mm";
    }
  }

}
