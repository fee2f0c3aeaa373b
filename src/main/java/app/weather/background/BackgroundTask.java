package app.weather.background;

import android.content.Context;

import com.weather.widget.FolderSnapRunnable;
import com.weather.widget.WeatherRequest;
import com.weather.widget.data.WeatherInfo;
import com.jallevia.launcher.graphics.PreviewSurfaceRenderer;
import com.jallevia.launcher.mode.BgDataModel;

import ui.widget.WeatherWidget;

/**
 * Runnable whose work is chosen by the {@code kind} selector.
 *
 * The meaning of the three object references is determined by
 * {@code kind}.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public BackgroundTask(Object target, Object arg1, int kind, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Each case casts the three references to different types; a task built with arguments for
        // another kind fails here with ClassCastException.
        switch (kind) {
            case 0: {
                // weather query stored into the result holder
                WeatherRequest[] results = (WeatherRequest[]) target;
                String text = (String) arg1;
                WeatherInfo info = (WeatherInfo) arg2;
                // Any exception from the query is swallowed, so results[0] keeps its previous
                // value and callers must treat that as no result.
                try {
                    results[0] = FolderSnapRunnable.queryWeather(info, text);
                } catch (Exception e) {
                    // failures leave the holder unchanged
                }
                break;
            }

            case 1:
                // PreviewSurfaceRenderer refresh
                PreviewSurfaceRenderer.renderWithModel(
                        (PreviewSurfaceRenderer) target,
                        (Context) arg1,
                        (BgDataModel) arg2);
                break;

            // Every kind other than 0 and 1 lands here, so an unexpected kind is treated as a
            // widget update rather than rejected.
            default: {
                // WeatherWidget update (default for any non-zero, non-one kind)
                WeatherWidget widget = (WeatherWidget) target;
                WeatherRequest request = (WeatherRequest) arg1;
                WeatherInfo info = (WeatherInfo) arg2;
                // Exceptions from the widget update are discarded; the task never propagates
                // failure to its executor.
                try {
                    widget.updateWeather(request, info);
                } catch (Exception e) {
                    // update failures are ignored
                }
                break;
            }
        }
    }
}
