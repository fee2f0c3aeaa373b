/*
 * The weather screen plus static helpers that the clock and widget use. The city and the service's
 * last answer live in the private "widget_weather_prefs" preferences; getWeatherInfo and
 * getWeatherData read them back. Refresh queries the service on a background thread, stores the
 * city and the answer on success, then updates this screen and the view it was opened from.
 * Callers record that view with onLaunchedFrom or setWeatherWidget, and it stays until replaced.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevia.launcher.Launcher;
import com.model.x.launcher.R;
import com.weather.widget.data.WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

import executor.BackgroundExecutor;
import ui.widget.WeatherWidget;

/**
 * The weather screen: the city, its cached weather, and a refresh that asks the weather service
 * (the address in the system property weather.server.url; none is set by default) and tells the
 * widget it was opened from.
 */
public class WidgetWeatherActivity extends Activity {
    /**
     * Name of the system property holding the service address; when it is unset or empty, refresh
     * stops with the no-service message.
     */
    public static final String WEATHER_SERVER = "weather.server.url";
    /** The view the screen was last opened from. */
    public static View sLaunchedFrom;
    private EditText mCity;
    private TextView mWeather;
    private TextView mStatus;

    public static void launch(Context context) {
        // NEW_TASK is needed because the context may not be an Activity, such as the clock's.
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void start(Launcher launcher) {
        launch(launcher);
    }

    public static void onLaunchedFrom(View view) {
        sLaunchedFrom = view;
    }

    public static void setWeatherWidget(WeatherWidget widget) {
        onLaunchedFrom(widget);
    }

    public static SharedPreferences getWeatherPrefs(Context context) {
        // One preferences file holds both the city and the weather answer.
        return context.getSharedPreferences("widget_weather_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences loadWeatherCache(Context context) {
        return getWeatherPrefs(context);
    }

    public static WeatherInfo parseWeatherInfo(SharedPreferences prefs, WeatherInfo def) {
        return getWeatherInfo(prefs, def);
    }

    /** The last weather the service gave, as it answered; null before the first. */
    public static String getWeatherData(SharedPreferences prefs) {
        return prefs.getString("weather_data", null);
    }

    /** The place chosen, or def when none is. */
    public static WeatherInfo getWeatherInfo(SharedPreferences prefs, WeatherInfo def) {
        String city = prefs.getString("weather_city", null);
        // A missing or empty city gives def.
        return TextUtils.isEmpty(city) ? def : new WeatherInfo(city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        mCity = findViewById(R.id.weather_city);
        mWeather = findViewById(R.id.weather_now);
        mStatus = findViewById(R.id.weather_status);
        SharedPreferences prefs = getWeatherPrefs(this);
        WeatherInfo place = getWeatherInfo(prefs, null);
        if (place != null) {
            mCity.setText(place.city);
            // The stored answer shows at once; one that doesn't parse leaves the text blank.
            show(WeatherHelper.parseWeather(place, getWeatherData(prefs)));
        }
        findViewById(R.id.weather_refresh).setOnClickListener(v -> refresh());
    }

    private void show(WeatherRequest weather) {
        // Empty text when there is no weather to show.
        mWeather.setText(weather == null ? "" : getString(R.string.weather_now, weather.city, weather.temperature, weather.condition, weather.high, weather.low));
    }

    /** Asks the service for the city's weather; the city is kept with the answer. */
    void refresh() {
        // Surrounding spaces are trimmed; a blank city never reaches the service.
        String city = mCity.getText().toString().trim();
        String server = System.getProperty(WEATHER_SERVER, "");
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(server)) {
            // A missing city is reported before a missing service.
            mStatus.setText(TextUtils.isEmpty(city) ? R.string.weather_no_city : R.string.weather_no_service);
            return;
        }
        WeatherInfo place = new WeatherInfo(city);
        mStatus.setText(R.string.weather_loading);
        // The query runs off the UI thread; its result is handled back on it.
        BackgroundExecutor.execute(() -> {
            WeatherRequest weather = FolderSnapRunnable.queryWeather(place, server);
            runOnUiThread(() -> onWeather(place, weather));
        });
    }

    private void onWeather(WeatherInfo place, WeatherRequest weather) {
        if (weather == null) {
            // A failure keeps the stored city and weather as they were.
            mStatus.setText(R.string.weather_unreachable);
            return;
        }
        mStatus.setText("");
        try {
            // The city and the answer are stored together, in the same JSON shape parseWeather
            // reads, so the clock and this screen can read them back.
            getWeatherPrefs(this).edit().putString("weather_city", place.city).putString("weather_data", new JSONObject().put("city", weather.city).put("temp", weather.temperature)
                    .put("condition", weather.condition).put("high", weather.high).put("low", weather.low).toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        show(weather);
        // The widget gets the weather directly; the clock re-reads the preferences, which apply
        // has already updated in memory.
        if (sLaunchedFrom instanceof WeatherWidget) {
            ((WeatherWidget) sLaunchedFrom).bindWeather(weather, place);
        } else if (sLaunchedFrom instanceof LiuDigtalClock) {
            ((LiuDigtalClock) sLaunchedFrom).showCachedWeather();
        }
    }
}
