package ui.widget;

import java.util.Comparator;

public final class HeightComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        CalendarWidget.DayItem dayItem = (CalendarWidget.DayItem) obj;
        // Casting the long difference to int can overflow and flip the sign when sort keys are far
        // apart.
        return (int) (dayItem.sortKey - ((CalendarWidget.DayItem) obj2).sortKey);
    }
}
