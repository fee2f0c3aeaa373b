package oswidget;

import android.content.Context;

import ui.widget.WeatherWidget;

/**
 * The Samsung-style weather widget: the weather card at its size on the workspace.
 */
public class SamsungWeatherWidget extends WeatherWidget {
    public SamsungWeatherWidget(Context context) {
        super(context);
        // The text is 1.25 times the base weather card's.
        setTextScale(1.25f);
    }
}
