package app.weather.background;

import com.weather.widget.data.WeatherInfo;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WeatherRequest;

import task.BackCallback;

/**
 * Relays a weather provider response back into {@link LiuDigtalClock}.
 * Holds a reference to the result holder array, the
 * {@link WeatherInfo}, and a timestamp.
 */
public final class ClockResultCallback implements BackCallback {

    public final LiuDigtalClock clock;
    public final WeatherRequest[] results;
    public final WeatherInfo info;
    public final long timestamp;

    public ClockResultCallback(
            LiuDigtalClock clock,
            WeatherRequest[] results,
            WeatherInfo info,
            long timestamp) {
        this.clock = clock;
        this.results = results;
        this.info = info;
        this.timestamp = timestamp;
    }

    /**
     * The response string is ignored; the clock reads the result from the shared results array
     * instead.
     */
    @Override
    public final void back(String result) {
        // Posting moves the handling onto the clock view's thread, and the timestamp captured at
        // construction goes along unchanged.
        clock.post(() -> LiuDigtalClock.onWeatherResult(
                clock, results, info, timestamp));
    }
}
