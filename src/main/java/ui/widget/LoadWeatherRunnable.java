/*
 * Reads cached weather data from the widget's preferences and parses it with the given
 * WeatherInfo. It does no UI work itself and hands the parsed request to the view's message queue.
 */
package ui.widget;

import android.text.TextUtils;
import android.view.View;

import com.weather.widget.WeatherHelper;
import com.weather.widget.WeatherRequest;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.data.WeatherInfo;

import app.weather.background.BackgroundTask;

public final class LoadWeatherRunnable implements Runnable {
    public final SidebarFlipWidget widget;
    public final WeatherInfo info;
    public final WeatherWidget weatherWidget;

    public LoadWeatherRunnable(SidebarFlipWidget sidebarFlipWidget, WeatherInfo weatherInfo, WeatherWidget weatherWidget) {
        this.widget = sidebarFlipWidget;
        this.info = weatherInfo;
        this.weatherWidget = weatherWidget;
    }

    @Override
    public final void run() {
        View view = this.widget;
        String data = WidgetWeatherActivity.getWeatherData(WidgetWeatherActivity.getWeatherPrefs(view.getContext()));
        if (!TextUtils.isEmpty(data)) {
            WeatherRequest request = WeatherHelper.parseWeather(this.info, data);
            if (request != null) {
                // Only a non-empty string that parses to a non-null request reaches here.
                // View.post then runs the BackgroundTask on the UI thread.
                view.post(new BackgroundTask(this.weatherWidget, request, 2, this.info));
            }
        }
    }
}
