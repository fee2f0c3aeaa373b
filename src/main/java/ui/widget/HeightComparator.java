/*
 * Orders CalendarWidget.ScheduleItem objects by startTime, earliest first; any other object type
 * throws ClassCastException.
 */
package ui.widget;

import java.util.Comparator;

public final class HeightComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        CalendarWidget.ScheduleItem dayItem = (CalendarWidget.ScheduleItem) obj;
        return Long.compare(dayItem.startTime, ((CalendarWidget.ScheduleItem) obj2).startTime);
    }
}
