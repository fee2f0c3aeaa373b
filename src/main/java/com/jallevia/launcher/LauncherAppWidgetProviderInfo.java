package com.jallevia.launcher;

import android.appwidget.AppWidgetProviderInfo;

/**
 * A system widget's provider with its spans on the workspace grid.
 */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
    /**
     * Measured in workspace grid cells, not pixels.
     */
    public int spanX;
    public int spanY;
    public int minSpanX;
    public int minSpanY;
}
