package v8;

/**
 * Calculates a calendar field from a time in milliseconds.
 */
public interface FieldCalculator {
    /**
     * Boxed in and out; the offsets give the first week's day offset by year.
     */
    Integer calculate(Long time, x8.CalendarOffsets offsets);
}
