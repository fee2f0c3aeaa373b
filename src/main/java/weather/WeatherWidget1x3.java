package weather;

import android.content.Context;

import ui.widget.WeatherWidget;

/**
 * The 1x3 weather widget: the city's weather across the grid: the weather card at its size on the workspace.
 */
public class WeatherWidget1x3 extends WeatherWidget {
    public WeatherWidget1x3(Context context) {
        // No text scale set, so the base widget's default applies.
        super(context);
    }
}
