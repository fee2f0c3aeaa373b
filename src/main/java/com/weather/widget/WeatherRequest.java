package com.weather.widget;

/**
 * The weather the weather service answered for a place: now and the day's range, in °C.
 */
public class WeatherRequest {
    /**
     * city may be "" when neither the answer nor the place names one. The fields never change
     * after construction.
     */
    public final String city;
    public final int temperature;
    public final String condition;
    public final int high;
    public final int low;

    public WeatherRequest(String city, int temperature, String condition, int high, int low) {
        this.city = city;
        this.temperature = temperature;
        this.condition = condition;
        this.high = high;
        this.low = low;
    }
}
