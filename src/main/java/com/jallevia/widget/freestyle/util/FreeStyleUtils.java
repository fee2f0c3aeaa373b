/*
 * Reads one free-style widget's settings from a shared preferences file. Each key is the widget id
 * placed directly before a fixed name, so id 12 and free_style_apps_count give
 * 12free_style_apps_count. The selected apps are stored as one string, which saveSelectedApps
 * rewrites whole and getSelectedApps parses back.
 */
package com.jallevia.widget.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The free-style widgets' settings, each key prefixed with the widget's id, in the file that
 * FreeStyleSettingActivity writes.
 */
public final class FreeStyleUtils {

    private static SharedPreferences prefs(Context context) {
        // MODE_MULTI_PROCESS makes later calls check the file again, so changes written by another
        // process are seen.
        return context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    public static int getWidgetModel(int appWidgetId, Context context) {
        return prefs(context).getInt(appWidgetId + "free_style_switch_pattern", 0);
    }

    public static int getAppsCount(int appWidgetId, Context context) {
        return prefs(context).getInt(appWidgetId + "free_style_apps_count", 0);
    }

    /** The widget's size in percent, 30 to 100. */
    public static int getLayoutSize(int appWidgetId, Context context) {
        return prefs(context).getInt(appWidgetId + "free_style_layout_size", 100);
    }

    public static boolean isAppTitleEnabled(int appWidgetId, Context context) {
        return prefs(context).getBoolean(appWidgetId + "free_style_enable_app_title", true);
    }

    /** The chosen apps, kept as "slot:component;" entries. */
    public static ArrayList<FreeStyleAppInfo> getSelectedApps(Context context, int appWidgetId) {
        ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
        // An unset value splits into one empty entry, which is skipped.
        for (String entry : prefs(context).getString(appWidgetId + "free_style_selected_apps", "").split(";")) {
            int colon = entry.indexOf(':');
            // Needs a colon after at least one character: 2:com.a/.B gives slot 2, and entries
            // without a slot are dropped.
            ComponentName component = colon > 0 ? ComponentName.unflattenFromString(entry.substring(colon + 1)) : null;
            if (component != null) {
                // A slot that is not a number makes parseInt throw NumberFormatException out of
                // this method.
                apps.add(new FreeStyleAppInfo(component, Integer.parseInt(entry.substring(0, colon))));
            }
        }
        return apps;
    }

    public static void saveSelectedApps(Context context, int appWidgetId, List<FreeStyleAppInfo> apps) {
        StringBuilder value = new StringBuilder();
        for (FreeStyleAppInfo app : apps) {
            // Written in list order, with each entry ending in ';', so getSelectedApps reads the
            // same entries back.
            value.append(app.position).append(':').append(app.componentName.flattenToString()).append(';');
        }
        prefs(context).edit().putString(appWidgetId + "free_style_selected_apps", value.toString()).apply();
    }
}
