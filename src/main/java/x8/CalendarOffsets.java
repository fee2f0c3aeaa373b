package x8;

/**
 * The day offset of a year's first week, by year and week start.
 */
public interface CalendarOffsets {
    /**
     * A single method, so callers can pass a lambda, as the tests do.
     */
    int offset(int year, int firstDayOfWeek);
}
