package com.jallevia.launcher;

import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;
import com.weather.widget.WeatherHelper;
import com.weather.widget.WeatherRequest;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.data.WeatherInfo;

/**
 * Background work for the launcher's views; kind 1 reads the cached weather of the place and
 * hands it to the sidebar's weather card.
 */
public final class LauncherTask implements Runnable {
    private final Object target;
    private final WeatherInfo info;
    /**
     * Only kind 1 does anything; any other kind makes run() a no-op.
     */
    private final int kind;

    public LauncherTask(Object target, WeatherInfo info, int kind) {
        this.target = target;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            SidebarLayoutCustom sidebar = (SidebarLayoutCustom) target;
            // Parsing runs on whatever thread runs this task. The result is posted back because
            // the sidebar's views are only touched on the UI thread.
            WeatherRequest weather = WeatherHelper.parseWeather(info,
                    WidgetWeatherActivity.getWeatherData(WidgetWeatherActivity.getWeatherPrefs(sidebar.getContext())));
            sidebar.post(() -> SidebarLayoutCustom.applyWeather(sidebar, weather, info));
        }
    }
}
