package weather;

import android.content.Context;

import ui.widget.WeatherWidget;

/**
 * The Galaxy-style weather widget: the weather in large type: the weather card at its size on the workspace.
 */
public class GalaxyWeatherWidget extends WeatherWidget {
    public GalaxyWeatherWidget(Context context) {
        super(context);
        // Larger type than the 2x2 cards, which keep the base scale.
        setTextScale(1.25f);
    }
}
