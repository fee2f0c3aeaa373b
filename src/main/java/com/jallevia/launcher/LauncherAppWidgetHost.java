package com.jallevia.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * The host of the system widgets on the workspace.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
    /**
     * Widget ids allocated through this host are tied to this id, so it must stay the same across
     * runs.
     */
    public static final int APPWIDGET_HOST_ID = 1024;

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }
}
