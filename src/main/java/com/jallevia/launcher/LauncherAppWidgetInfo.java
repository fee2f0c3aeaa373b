package com.jallevia.launcher;

/**
 * A widget on the workspace: a system widget (item type 4) or one of the launcher's own (type 5,
 * whose appWidgetId is its LauncherKKWidgetHost id).
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    /**
     * Stored in the appWidgetId column, whose default is -1 for rows that are not widgets.
     */
    public int appWidgetId;
    /** The view that shows the widget, once bound. */
    public android.view.View hostView;

    public LauncherAppWidgetInfo(int appWidgetId, int itemType) {
        this.appWidgetId = appWidgetId;
        this.itemType = itemType;
    }
}
