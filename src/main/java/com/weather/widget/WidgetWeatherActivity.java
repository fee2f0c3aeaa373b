package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The weather screen, opened from a weather row or widget, which it tells of new weather.
 */
public class WidgetWeatherActivity extends Activity {
    /** The view the screen was last opened from. */
    public static View sLaunchedFrom;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void onLaunchedFrom(View view) {
        sLaunchedFrom = view;
    }
}
