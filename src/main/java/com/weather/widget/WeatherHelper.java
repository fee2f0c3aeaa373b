package com.weather.widget;

import com.weather.widget.data.WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the weather service's answer: {"city": .., "temp": .., "condition": .., "high": .., "low": ..}.
 */
public final class WeatherHelper {

    /** The weather in data for the place, or null when data is not such an answer. */
    public static WeatherRequest parseWeather(WeatherInfo info, String data) {
        try {
            JSONObject json = new JSONObject(data);
            // The answer's city, else the place's, else "" when info is null.
            String city = json.optString("city", info == null ? "" : info.city);
            // temp, condition, high and low are required; a missing one gives null.
            return new WeatherRequest(city, json.getInt("temp"), json.getString("condition"), json.getInt("high"), json.getInt("low"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
