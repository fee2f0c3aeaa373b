/*
 * Turns either an already bound widget record or a widget provider description into an item
 * waiting to be added. It copies the item type, user, component and cell spans, so placement can
 * size the widget before it exists.
 */
package com.jallevia.launcher.widget;

import android.content.ComponentName;
import android.content.Context;

import com.jallevia.launcher.LauncherAppWidgetInfo;
import com.jallevia.launcher.LauncherAppWidgetProviderInfo;
import com.jallevia.launcher.LauncherKKWidgetHost;
import com.jallevia.launcher.PendingAddItemInfo;
import com.jallevia.launcher.compat.AppWidgetManagerCompat;
import com.jallevia.launcher.compat.UserHandleCompat;

/**
 * Representation of a widget info before it is added to the launcher.
 */
public final class PendingAddWidgetInfo extends PendingAddItemInfo {
    public LauncherAppWidgetProviderInfo info;
    public LauncherAppWidgetInfo widgetInfo;

    /**
     * Keeps the record's own item type and the record itself, and uses the current user. The
     * component is this app's package with the widget id as its class part, so each id maps to a
     * distinct component.
     */
    public PendingAddWidgetInfo(Context context, LauncherAppWidgetInfo launcherAppWidgetInfo) {
        int i = launcherAppWidgetInfo.itemType;
        this.itemType = i;
        this.widgetInfo = launcherAppWidgetInfo;
        this.user = UserHandleCompat.myUserHandle();
        this.componentName = new ComponentName(context.getPackageName(), String.valueOf(launcherAppWidgetInfo.appWidgetId)
        );
        LauncherKKWidgetHost.getPreviewImage(launcherAppWidgetInfo);
        LauncherKKWidgetHost.getPreviewImage(launcherAppWidgetInfo);
        this.spanX = launcherAppWidgetInfo.spanX;
        this.spanY = launcherAppWidgetInfo.spanY;
        this.minSpanX = launcherAppWidgetInfo.minSpanX;
        this.minSpanY = launcherAppWidgetInfo.minSpanY;
    }

    public PendingAddWidgetInfo(Context context, LauncherAppWidgetProviderInfo launcherAppWidgetProviderInfo) {
        // The item type is fixed at 4, and the user is whatever AppWidgetManagerCompat reports for
        // the provider. The component is the provider's own.
        this.itemType = 4;
        this.info = launcherAppWidgetProviderInfo;
        this.user = AppWidgetManagerCompat.getInstance(context).getUser(launcherAppWidgetProviderInfo);
        this.componentName = launcherAppWidgetProviderInfo.provider;
        this.spanX = launcherAppWidgetProviderInfo.spanX;
        this.spanY = launcherAppWidgetProviderInfo.spanY;
        this.minSpanX = launcherAppWidgetProviderInfo.minSpanX;
        this.minSpanY = launcherAppWidgetProviderInfo.minSpanY;
    }
}
