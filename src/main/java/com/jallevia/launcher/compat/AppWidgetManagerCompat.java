package com.jallevia.launcher.compat;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * System widget facts the launcher needs.
 */
public final class AppWidgetManagerCompat {

    public static AppWidgetManagerCompat getInstance(Context context) {
        // A new instance on each call; it holds no state, so instances are interchangeable.
        return new AppWidgetManagerCompat();
    }

    /** The user whose profile provides the widget. */
    public UserHandleCompat getUser(AppWidgetProviderInfo info) {
        // Null when the provider reports no profile.
        return UserHandleCompat.fromUser(info.getProfile());
    }
}
