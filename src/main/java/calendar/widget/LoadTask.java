package calendar.widget;

import task.BackCallback;

/**
 * Shows the 4x2 calendar's events once they are loaded.
 */
final class LoadTask implements BackCallback {
    private final OsCalendarWidget4x2 widget;

    LoadTask(OsCalendarWidget4x2 widget) {
        this.widget = widget;
    }

    @Override
    public void back(String result) {
        // The result string is not used; only the widget is passed on.
        OsCalendarWidget4x2.notifySchedule(widget);
    }
}
