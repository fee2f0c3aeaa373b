package com.weather.widget.data;

/**
 * The place whose weather is shown: the city the user chose.
 */
public class WeatherInfo {
    public final String city;

    public WeatherInfo(String city) {
        // City is as entered; from getWeatherInfo it is never empty.
        this.city = city;
    }
}
