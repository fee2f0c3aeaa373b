package weather;

import android.content.Context;

import ui.widget.WeatherWidget;

/**
 * The iOS-style 2x2 weather widget: the weather card at its size on the workspace.
 */
public class IosWeatherWidget2x2 extends WeatherWidget {
    public IosWeatherWidget2x2(Context context) {
        // Keeps the base text scale; the 4x2 and 4x4 widgets enlarge it.
        super(context);
    }
}
