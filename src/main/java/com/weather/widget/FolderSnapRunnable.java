package com.weather.widget;

import android.net.Uri;

import com.weather.widget.data.WeatherInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the weather service for a place's weather.
 */
public final class FolderSnapRunnable {

    /**
     * The weather of the place from the service at serviceUrl (GET serviceUrl?city=..); null when
     * the service can't be reached or answers otherwise.
     */
    public static WeatherRequest queryWeather(WeatherInfo info, String serviceUrl) {
        try {
            // appendQueryParameter encodes the city, so spaces and non-ASCII text are escaped, and
            // any query already in serviceUrl is kept.
            URL url = new URL(Uri.parse(serviceUrl).buildUpon().appendQueryParameter("city", info.city).build().toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getInputStream throws IOException for error statuses, so those give null below.
            try (InputStream in = connection.getInputStream()) {
                return WeatherHelper.parseWeather(info, util.RawResourceReader.readText(in));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            // A connection or parse failure both give null; parseWeather also gives null for an
            // answer of the wrong shape.
            e.printStackTrace();
            return null;
        }
    }
}
