/*
 * Fills the toolbox's weather row once, in its constructor, from the weather preferences. The
 * saved place is looked up first, and only when there is one is the stored weather data parsed for
 * it.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.model.x.launcher.R;
import com.weather.widget.WeatherHelper;
import com.weather.widget.WeatherRequest;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.data.WeatherInfo;

import adapter.StoreClickListener;
import toolboxbinding.ToolboxWeatherIos14WidgetLayoutBinding;

/**
 * The toolbox's weather row: the chosen city's cached weather; a tap opens the weather screen.
 */
public class ToolboxWeatherView extends FrameLayout {

    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ToolboxWeatherIos14WidgetLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.toolbox_weather_ios14_widget_layout, this, true);
        SharedPreferences prefs = WidgetWeatherActivity.getWeatherPrefs(context);
        WeatherInfo place = WidgetWeatherActivity.getWeatherInfo(prefs, null);
        WeatherRequest weather = place == null ? null : WeatherHelper.parseWeather(place, WidgetWeatherActivity.getWeatherData(prefs));
        // With no saved place the city line asks for a city. With no parsed weather the next line
        // shows "--"; otherwise a temperature of 21 with the condition Sunny reads "21° Sunny".
        binding.weatherCity.setText(place == null ? context.getString(R.string.weather_choose_city) : place.city);
        binding.weatherNow.setText(weather == null ? "--" : weather.temperature + "° " + weather.condition);
        setOnClickListener(new StoreClickListener(this, 3));
    }
}
