package com.android.billingclient.api;

import java.util.Calendar;

/**
 * The app's own calendar-field helpers over a time in milliseconds.
 */
public final class CalendarFields {

    /**
     * Uses the default time zone and locale. A null time throws NullPointerException on unboxing.
     */
    private static Calendar at(Long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /** Day of the year, 1 based. */
    public static int dayOfYear(Long time) {
        return at(time).get(Calendar.DAY_OF_YEAR);
    }

    /** The year. */
    public static int year(Long time) {
        return at(time).get(Calendar.YEAR);
    }

    /** Day of the week, Calendar.SUNDAY to Calendar.SATURDAY. */
    public static int dayOfWeek(Long time) {
        return at(time).get(Calendar.DAY_OF_WEEK);
    }
}
