package weather;

import android.content.Context;

import ui.widget.WeatherWidget;

/**
 * The 4x4 weather widget: the weather card at its size on the workspace.
 */
public class OsWeatherWidget4x4 extends WeatherWidget {
    public OsWeatherWidget4x4(Context context) {
        super(context);
        // Twice the base scale, the largest of these weather widgets.
        setTextScale(2.0f);
    }
}
