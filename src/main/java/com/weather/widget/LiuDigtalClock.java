package com.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.model.x.launcher.R;
import com.weather.widget.data.WeatherInfo;

import app.weather.background.BackgroundTask;
import app.weather.background.ClockResultCallback;
import app.weather.background.LauncherTask;
import app.weather.background.UnknownWeatherCallback;
import app.weather.background.WallpaperPaletteCache;
import task.AsyncTaskRunner;

/**
 * A digital clock with the weather of the chosen place beside it, asked for when it is shown (the
 * cached weather when the weather service gives none); a tap opens the weather screen.
 */
public class LiuDigtalClock extends FrameLayout {
    private final TextView mWeather;
    private final ImageView mIcon;

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.liu_digital_clock, this, true);
        mWeather = findViewById(R.id.liu_clock_weather);
        mIcon = findViewById(R.id.liu_clock_icon);
        setOnClickListener(v -> {
            WidgetWeatherActivity.launch(getContext());
            // Recorded so a refresh on the weather screen updates this clock.
            WidgetWeatherActivity.onLaunchedFrom(this);
        });
    }

    /**
     * Asks for the weather of the chosen place, in the wallpaper's colours; without a place or a
     * weather service the weather is unknown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Palette palette = WallpaperPaletteCache.getInstance().getPalette(getContext());
        new LauncherTask(this, new Palette[]{palette}, 0).run();
        WeatherInfo place = WidgetWeatherActivity.getWeatherInfo(WidgetWeatherActivity.getWeatherPrefs(getContext()), null);
        // Read on every attach; an empty default stands for no service.
        String server = System.getProperty(WidgetWeatherActivity.WEATHER_SERVER, "");
        // With no place or service, the cached weather is used, else the unknown icon.
        if (place == null || server.isEmpty()) {
            if (!showCachedWeather()) {
                new UnknownWeatherCallback(this).back(null);
            }
            return;
        }
        // The same one-element array goes to the background task and to the callback.
        WeatherRequest[] results = new WeatherRequest[1];
        AsyncTaskRunner.execute(new BackgroundTask(results, server, 0, place), new ClockResultCallback(this, results, place, System.currentTimeMillis()));
    }

    /** Shows the weather that the weather screen last got for the chosen place; false when there is none. */
    public boolean showCachedWeather() {
        SharedPreferences prefs = WidgetWeatherActivity.getWeatherPrefs(getContext());
        WeatherInfo place = WidgetWeatherActivity.getWeatherInfo(prefs, null);
        // No chosen place means no cached weather, even when data is stored.
        WeatherRequest weather = place == null ? null : WeatherHelper.parseWeather(place, WidgetWeatherActivity.getWeatherData(prefs));
        if (weather != null) {
            // Runs only with a non-null result, so onWeatherResult cannot call back here again.
            onWeatherResult(this, new WeatherRequest[]{weather}, place, System.currentTimeMillis());
        }
        return weather != null;
    }

    /**
     * The answer of a weather query made at timestamp: its temperature; without one, the cached
     * weather, else the unknown icon.
     */
    public static void onWeatherResult(LiuDigtalClock clock, WeatherRequest[] results, WeatherInfo info, long timestamp) {
        WeatherRequest weather = results[0];
        if (weather == null) {
            if (!clock.showCachedWeather()) {
                // The text is cleared and the unknown icon shown in its place.
                refresh(clock, R.drawable.weather_unknow);
            }
            return;
        }
        // The icon is cleared when text is shown; refresh does the reverse.
        clock.mIcon.setImageDrawable(null);
        clock.mWeather.setText(clock.getContext().getString(R.string.weather_condition_range, weather.condition, weather.high, weather.low)
                + "  " + weather.temperature + "°");
    }

    /** Text in the palette's most common colour (white when there is none). */
    public static void applyPalette(LiuDigtalClock clock, Palette[] palettes) {
        // An empty array, a null palette or no dominant swatch all give white.
        Palette.Swatch swatch = palettes.length > 0 && palettes[0] != null ? palettes[0].getDominantSwatch() : null;
        clock.mWeather.setTextColor(swatch != null ? swatch.getBodyTextColor() : Color.WHITE);
    }

    /** Shows the weather icon iconRes in place of the weather. */
    public static void refresh(LiuDigtalClock clock, int iconRes) {
        clock.mWeather.setText("");
        clock.mIcon.setImageResource(iconRes);
    }
}
