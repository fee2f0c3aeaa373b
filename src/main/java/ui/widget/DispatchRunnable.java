/*
 * When run, binds a weather request and its info to a widget, choosing the widget class from type.
 */
package ui.widget;

import com.weather.widget.WeatherRequest;
import com.weather.widget.data.WeatherInfo;

import calendar.widget.BaseWidgetView;
import weather.OsWeatherWidget4x2;

public final class DispatchRunnable implements Runnable {
    public final WeatherRequest weather;
    public final WeatherInfo info;
    public final BaseWidgetView widget;
    public final int type;

    public DispatchRunnable(BaseWidgetView baseWidgetView, WeatherRequest weatherRequest, WeatherInfo weatherInfo, int i) {
        this.type = i;
        this.widget = baseWidgetView;
        this.weather = weatherRequest;
        this.info = weatherInfo;
    }

    @Override
    public final void run() {
        // Type 0 treats the widget as a WeatherWidget with the cast inside the try, so any failure
        // is swallowed. Every other type casts to OsWeatherWidget4x2 before the try, so a wrong
        // class throws ClassCastException out of run.
        switch (this.type) {
            case 0:
                try {
                    ((WeatherWidget) this.widget).bindWeather(this.weather, this.info);
                } catch (Exception e) {
                    // binding errors are ignored
                }
                return;
            default:
                OsWeatherWidget4x2 osWidget = (OsWeatherWidget4x2) this.widget;
                try {
                    osWidget.bindWeather(this.weather, this.info);
                } catch (Exception e) {
                    // binding errors are ignored
                }
                return;
        }
    }
}
