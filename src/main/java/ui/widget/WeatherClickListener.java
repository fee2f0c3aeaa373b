/*
 * On a tap, starts the weather activity from the widget's own activity, then registers this widget
 * with WidgetWeatherActivity.
 */
package ui.widget;

import android.view.View;

import com.weather.widget.WidgetWeatherActivity;

final class WeatherClickListener implements View.OnClickListener {
    final WeatherWidget weatherWidget;

    WeatherClickListener(WeatherWidget weatherWidget) {
        this.weatherWidget = weatherWidget;
    }

    @Override
    public final void onClick(View view) {
        WidgetWeatherActivity.start(this.weatherWidget.activity);
        WidgetWeatherActivity.setWeatherWidget(this.weatherWidget);
    }
}
