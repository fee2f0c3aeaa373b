/*
 * Ignores the result string given to back and posts a ProgressUpdateRunnable, built from the
 * clock, the weather_unknow drawable and the value 1, onto the clock's message queue.
 */
package app.weather.background;

import com.model.x.launcher.R;
import com.weather.widget.LiuDigtalClock;

import adapter.ProgressUpdateRunnable;

import task.BackCallback;

/**
 * Posts the unknown-weather icon to {@link LiuDigtalClock} when the
 * callback fires.
 */
public final class UnknownWeatherCallback implements BackCallback {

    public final LiuDigtalClock clock;

    public UnknownWeatherCallback(LiuDigtalClock clock) {
        this.clock = clock;
    }

    @Override
    public final void back(String result) {
        clock.post(new ProgressUpdateRunnable(
                clock, R.drawable.weather_unknow, 1));
    }
}
