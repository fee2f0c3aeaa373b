package ui.widget;

import task.BackCallback;

/**
 * Ignores the string it receives and always forwards to CalendarWidget.postRefresh.
 */
public final class WeatherBackListener implements BackCallback {
    public final CalendarWidget calendarWidget;

    public WeatherBackListener(CalendarWidget calendarWidget) {
        this.calendarWidget = calendarWidget;
    }

    @Override
    public final void back(String str) {
        CalendarWidget.postRefresh(this.calendarWidget);
    }
}
