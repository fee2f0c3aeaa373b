package weather;

import android.content.Context;

import ui.widget.WeatherWidget;

/**
 * The 2x2 weather widget: the weather card at its size on the workspace.
 */
public class OsWeatherWidget2x2 extends WeatherWidget {
    public OsWeatherWidget2x2(Context context) {
        // No text scale set, so the base widget's default applies.
        super(context);
    }
}
