package weather;

import android.content.Context;

import ui.widget.WeatherWidget;

/**
 * The 4x2 weather widget: the weather card at its size on the workspace.
 */
public class OsWeatherWidget4x2 extends WeatherWidget {
    /** The page the widget opens on. */
    public static final int DEFAULT_POSITION = 0;

    public OsWeatherWidget4x2(Context context) {
        super(context);
        // 1.5 lies between the 2x2's base scale and the 4x4's 2.0.
        setTextScale(1.5f);
    }
}
