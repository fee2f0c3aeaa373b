package ui.widget;

import app.async.BackCallback;

/**
 * Ignores the string it receives and always forwards to CalendarWidget.handleBack.
 */
public final class WeatherBackListener implements BackCallback {
    public final CalendarWidget calendarWidget;

    public WeatherBackListener(CalendarWidget calendarWidget) {
        this.calendarWidget = calendarWidget;
    }

    @Override
    public final void back(String str) {
        CalendarWidget.handleBack(this.calendarWidget);
    }
}
