package ui.widget;

import android.content.Context;

/**
 * The sidebar's compact weather card: the weather card at a smaller size.
 */
public class WeatherCompactWidget extends WeatherWidget {

    public WeatherCompactWidget(Context context) {
        super(context);
        // At 0.8 the texts become 32, 12.8 and 10.4 sp.
        setTextScale(0.8f);
    }

    /** Shows the cached weather. */
    public void updateWeather() {
        refresh();
    }
}
