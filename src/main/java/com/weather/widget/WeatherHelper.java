package com.weather.widget;

/**
 * Weather data shared by the weather widgets.
 */
public final class WeatherHelper {

    /** One place's weather. */
    public static class WeatherInfo {
    }
}
