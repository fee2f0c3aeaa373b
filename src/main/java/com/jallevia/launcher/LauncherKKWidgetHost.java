/*
 * Describes the launcher's built-in widgets, which are keyed by numeric ids such as 8015 or 8104,
 * and turns each id into a picker entry, a view, a minimum size and a preview drawable.
 * getKKWidgetInfo builds the entries offered for the current launcher flavor. createView
 * instantiates the matching view once an entry is placed. getKKWidgetMinSpan supplies the smallest
 * cell span a resize may reach, and getPreviewImage picks the picker thumbnail. The four methods
 * switch on the same ids separately, so a new widget id has to be added to each of them, and an id
 * with no case in createView yields a null view.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.graphics.Point;

import battery.BatteryWidget;
import freestyle.FreeStyleWidgetView;
import osclock.OsClockWidget;
import osclock.OsClockWidget4x2;
import osclock.OsClockWidget4x4;
import oswidget.NotifyControlWidget;
import calendar.widget.OsCalendarWidget2x2;
import calendar.widget.OsCalendarWidget4x2;
import oswidget.OsDigitClockWidget;
import oswidget.OsDigitalClockWidget;
import oswidget.OsDigitalClockWidget4x2;
import oswidget.OsDigitalClockWidget4x4;
import oswidget.OsGalleryWidget;
import oswidget.OsSwitchWidget;
import oswidget.PhotoRandomWidget;
import oswidget.SamsungWeatherWidget;
import photoframe.PhotoFrameWidget;
import search.SearchWidget;
import app.switchwidget.SwitchWidgetHostView;
import weather.GalaxyWeatherWidget;
import weather.IosWeatherWidget2x2;
import weather.OsWeatherWidget2x2;
import weather.OsWeatherWidget4x2;
import weather.OsWeatherWidget4x4;
import weather.WeatherWidget1x3;

import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.widget.clock.ClockView;
import com.jallevia.widget.flip.FlipWidgetView;

import java.util.ArrayList;

/**
 * Holds no instance state, only static methods and Point size constants in which x is the column
 * count and y the row count. Several constants hold equal sizes; MINSPAN_2x2 and MINSPAN_BATTERY
 * are both 2 by 2, for example. They are still separate objects, so changing one does not change
 * the other.
 */
public final class LauncherKKWidgetHost {
    /**
     * These three private sizes are read only by getKKWidgetMinSpan. MINSPAN_WEATHER_WIDGET is the
     * 3 by 1 minimum returned there for ids 8083 and 8103.
     */
    private static final Point MINSPAN_CLEANER_WIDGET = new Point(1, 1);
    private static final Point MINSPAN_GOOGLE_SEARCH_WIDGET = new Point(2, 1);
    private static final Point MINSPAN_WEATHER_WIDGET = new Point(3, 1);
    /**
     * Public sizes are returned by reference from getKKWidgetMinSpan and copied field by field
     * into entries by getKKWidgetInfo. android.graphics.Point has mutable x and y fields, so a
     * caller that writes to a returned Point changes the minimum for every widget sharing that
     * constant.
     */
    public static final Point MINSPAN_SWITCH_WIDGET = new Point(3, 1);
    public static final Point MINSPAN_DIGITAL_CLOCK_WIDGET = new Point(2, 1);
    public static final Point MINSPAN_WIDGET = new Point(1, 1);
    public static final Point MINSPAN_YAHOO_WEATHER = new Point(3, 1);
    public static final Point MINSPAN_S8_WEATHER = new Point(2, 1);
    public static final Point MINSPAN_BATTERY = new Point(2, 2);
    public static final Point MINSPAN_2x2 = new Point(2, 2);
    public static final Point MINSPAN_4x1 = new Point(4, 1);
    public static final Point MINSPAN_4x2 = new Point(4, 2);
    public static final Point MINSPAN_4x4 = new Point(4, 4);

    /**
     * Returns a raw list of LauncherAppWidgetInfo entries, each created with item type 5 and given
     * both a default span and a minimum span; Utilities.IS_IOS_LAUNCHER decides which set is
     * built. Entries keep the order of the add calls. A new list with new entries is built on each
     * call, so a caller may change spans on them without affecting later calls.
     */
    public static ArrayList getKKWidgetInfo() {
        ArrayList arrayList = new ArrayList();
        // This set holds 20 entries, grouped by the view createView later builds: analog clock,
        // weather, random photo, gallery, calendar and digital clock in their sizes, then battery,
        // notification control, digit clock, search and the 1x3 weather widget.
        if (Utilities.IS_IOS_LAUNCHER) {
            // The default span equals the minimum span here (2 by 2), so this clock cannot be
            // shrunk below its placed size. The same holds for every entry in this branch except
            // search (8081).
            LauncherAppWidgetInfo launcherAppWidgetInfo = new LauncherAppWidgetInfo(8015, 5);
            launcherAppWidgetInfo.spanX = 2;
            launcherAppWidgetInfo.spanY = 2;
            Point point = MINSPAN_2x2;
            launcherAppWidgetInfo.minSpanX = point.x;
            launcherAppWidgetInfo.minSpanY = point.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8016, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 2;
            point = MINSPAN_4x2;
            launcherAppWidgetInfo.minSpanX = point.x;
            launcherAppWidgetInfo.minSpanY = point.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8017, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 4;
            point = MINSPAN_4x4;
            launcherAppWidgetInfo.minSpanX = point.x;
            launcherAppWidgetInfo.minSpanY = point.y;
            arrayList.add(launcherAppWidgetInfo);
            // The weather ids 8097 to 8099 read the size constants directly rather than through
            // the local point variable, which gives the same values.
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8097, 5);
            launcherAppWidgetInfo.spanX = 2;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_2x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_2x2.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8098, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_4x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_4x2.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8099, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 4;
            launcherAppWidgetInfo.minSpanX = MINSPAN_4x4.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_4x4.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8102, 5);
            launcherAppWidgetInfo.spanX = 2;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_2x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_2x2.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8023, 5);
            launcherAppWidgetInfo.spanX = 2;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_2x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_2x2.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8024, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_4x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_4x2.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8025, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 4;
            launcherAppWidgetInfo.minSpanX = MINSPAN_4x4.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_4x4.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8021, 5);
            launcherAppWidgetInfo.spanX = 2;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_2x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_2x2.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8022, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_4x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_4x2.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8018, 5);
            launcherAppWidgetInfo.spanX = 2;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_2x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_2x2.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8019, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_4x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_4x2.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8020, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 4;
            launcherAppWidgetInfo.minSpanX = MINSPAN_4x4.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_4x4.y;
            arrayList.add(launcherAppWidgetInfo);
            // The battery entry uses MINSPAN_BATTERY, which holds the same 2 by 2 value as
            // MINSPAN_2x2 but is a separate object.
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8096, 5);
            launcherAppWidgetInfo.spanX = 2;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_BATTERY.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_BATTERY.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8104, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 1;
            launcherAppWidgetInfo.minSpanX = MINSPAN_4x1.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_4x1.y;
            arrayList.add(launcherAppWidgetInfo);
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8101, 5);
            launcherAppWidgetInfo.spanX = 2;
            launcherAppWidgetInfo.spanY = 2;
            launcherAppWidgetInfo.minSpanX = MINSPAN_2x2.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_2x2.y;
            arrayList.add(launcherAppWidgetInfo);
            // Search is placed 4 wide but can be resized down to 2 by 1, the size in
            // MINSPAN_GOOGLE_SEARCH_WIDGET. It is the only entry in either branch whose default
            // span exceeds its minimum.
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8081, 5);
            launcherAppWidgetInfo.spanX = 4;
            launcherAppWidgetInfo.spanY = 1;
            launcherAppWidgetInfo.minSpanX = MINSPAN_GOOGLE_SEARCH_WIDGET.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_GOOGLE_SEARCH_WIDGET.y;
            arrayList.add(launcherAppWidgetInfo);
            // This 3 by 1 span is only a starting value. When createView builds id 8094, it
            // overwrites spanX with the grid column count and may set spanY to 2.
            launcherAppWidgetInfo = new LauncherAppWidgetInfo(8094, 5);
            launcherAppWidgetInfo.spanX = 3;
            launcherAppWidgetInfo.spanY = 1;
            launcherAppWidgetInfo.minSpanX = MINSPAN_YAHOO_WEATHER.x;
            launcherAppWidgetInfo.minSpanY = MINSPAN_YAHOO_WEATHER.y;
            arrayList.add(launcherAppWidgetInfo);
        } else {
            // Other flavors get five entries, in this order: the switch panel, search, the 1x3
            // weather widget, the 8095 weather widget at 2 by 1, and the 8103 weather widget at 3
            // by 1.
            LauncherAppWidgetInfo launcherAppWidgetInfo2 = new LauncherAppWidgetInfo(8100, 5);
            launcherAppWidgetInfo2.spanX = 2;
            launcherAppWidgetInfo2.spanY = 2;
            Point point2 = MINSPAN_2x2;
            launcherAppWidgetInfo2.minSpanX = point2.x;
            launcherAppWidgetInfo2.minSpanY = point2.y;
            arrayList.add(launcherAppWidgetInfo2);
            launcherAppWidgetInfo2 = new LauncherAppWidgetInfo(8081, 5);
            launcherAppWidgetInfo2.spanX = 4;
            launcherAppWidgetInfo2.spanY = 1;
            launcherAppWidgetInfo2.minSpanX = MINSPAN_GOOGLE_SEARCH_WIDGET.x;
            launcherAppWidgetInfo2.minSpanY = MINSPAN_GOOGLE_SEARCH_WIDGET.y;
            arrayList.add(launcherAppWidgetInfo2);
            launcherAppWidgetInfo2 = new LauncherAppWidgetInfo(8094, 5);
            launcherAppWidgetInfo2.spanX = 3;
            launcherAppWidgetInfo2.spanY = 1;
            launcherAppWidgetInfo2.minSpanX = MINSPAN_YAHOO_WEATHER.x;
            launcherAppWidgetInfo2.minSpanY = MINSPAN_YAHOO_WEATHER.y;
            arrayList.add(launcherAppWidgetInfo2);
            launcherAppWidgetInfo2 = new LauncherAppWidgetInfo(8095, 5);
            launcherAppWidgetInfo2.spanX = 2;
            launcherAppWidgetInfo2.spanY = 1;
            launcherAppWidgetInfo2.minSpanX = MINSPAN_S8_WEATHER.x;
            launcherAppWidgetInfo2.minSpanY = MINSPAN_S8_WEATHER.y;
            arrayList.add(launcherAppWidgetInfo2);
            // Id 8103 takes MINSPAN_YAHOO_WEATHER here, while getKKWidgetMinSpan returns
            // MINSPAN_WEATHER_WIDGET for it. Both hold 3 by 1, so the two agree only while neither
            // constant changes.
            launcherAppWidgetInfo2 = new LauncherAppWidgetInfo(8103, 5);
            launcherAppWidgetInfo2.spanX = 3;
            launcherAppWidgetInfo2.spanY = 1;
            launcherAppWidgetInfo2.minSpanX = MINSPAN_YAHOO_WEATHER.x;
            launcherAppWidgetInfo2.minSpanY = MINSPAN_YAHOO_WEATHER.y;
            arrayList.add(launcherAppWidgetInfo2);
        }
        return arrayList;
    }

    /**
     * Builds the view for a built-in widget id. It returns null for an id with no case, or when
     * the 8097 weather view fails to construct, so callers must check for null. itemId is passed
     * only to the photo frame, gallery, flip, switch host and free style views; all but the
     * gallery receive it narrowed to int. launcherAppWidgetInfo is touched only for id 8094 and
     * may be null.
     */
    public static LauncherKKWidgetHostView createView(Context context, int widgetId, LauncherAppWidgetInfo launcherAppWidgetInfo, long itemId) {
        LauncherKKWidgetHostView view;
        switch (widgetId) {
            case 8081:
                view = new SearchWidget(context);
                break;
            case 8094:
                // The 1x3 weather widget is stretched to the full grid width: spanX becomes the
                // configured column count, and on grids of 7 or more rows spanY becomes 2. A
                // 5-column, 7-row grid turns the 3x1 entry into 5x2, while a 5-column, 6-row grid
                // gives 5x1. The passed entry is changed in place as a side effect of creating the
                // view.
                int desktopGridRow = SettingData.getDesktopGridRow(context);
                int desktopGridColumn = SettingData.getDesktopGridColumn(context);
                if (launcherAppWidgetInfo != null) {
                    launcherAppWidgetInfo.spanX = desktopGridColumn;
                    if (desktopGridRow >= 7) {
                        launcherAppWidgetInfo.spanY = 2;
                    }
                }
                view = new WeatherWidget1x3(context);
                break;
            case 8087:
                view = new PhotoFrameWidget(context, (int) itemId);
                break;
            case 8015:
                view = new OsClockWidget(context);
                break;
            case 8016:
                view = new OsClockWidget4x2(context);
                break;
            case 8017:
                view = new OsClockWidget4x4(context);
                break;
            case 8018:
                view = new OsDigitalClockWidget(context);
                break;
            case 8019:
                view = new OsDigitalClockWidget4x2(context);
                break;
            case 8020:
                view = new OsDigitalClockWidget4x4(context);
                break;
            case 8021:
                view = new OsCalendarWidget2x2(context);
                break;
            case 8022:
                view = new OsCalendarWidget4x2(context);
                break;
            case 8023:
            case 8024:
            case 8025:
                // The three gallery ids share one view class and differ only in the span
                // getKKWidgetInfo gives them; itemId is passed as a full long.
                view = new OsGalleryWidget(context, itemId);
                break;
            case 8026:
                // The three flip ids build the same view with a last argument of 0, 1 or 2 in id
                // order. These ids match the 2x2, 4x1 and 4x2 minimum spans and previews given
                // elsewhere in this class.
                view = new FlipWidgetView(context, (int) itemId, 0);
                break;
            case 8027:
                view = new FlipWidgetView(context, (int) itemId, 1);
                break;
            case 8028:
                view = new FlipWidgetView(context, (int) itemId, 2);
                break;
            case 8089:
                view = new SwitchWidgetHostView(context, (int) itemId);
                break;
            // Ids 8093 and 8101 build the same digit clock view. Only their minimum spans (2 by 1
            // versus 2 by 2) and their preview images differ.
            case 8093:
            case 8101:
                view = new OsDigitClockWidget(context);
                break;
            case 8090:
                view = new ClockView(context);
                break;
            case 8091:
                view = new FreeStyleWidgetView(context, (int) itemId);
                break;
            case 8095:
                view = new GalaxyWeatherWidget(context);
                break;
            case 8096:
                view = new BatteryWidget(context);
                break;
            case 8097:
                // Only this case is wrapped in try. A failure constructing either 2x2 weather view
                // returns null at once instead of propagating. IS_IOS_LAUNCHER or IS_OS14_LAUNCHER
                // selects the IosWeatherWidget2x2 class; otherwise OsWeatherWidget2x2 is built.
                try {
                    if (Utilities.IS_IOS_LAUNCHER || Utilities.IS_OS14_LAUNCHER) {
                        view = new IosWeatherWidget2x2(context);
                        break;
                    } else {
                        view = new OsWeatherWidget2x2(context);
                        break;
                    }
                } catch (Exception e) {
                    return null;
                }
            case 8098:
                view = new OsWeatherWidget4x2(context);
                break;
            case 8099:
                view = new OsWeatherWidget4x4(context);
                break;
            case 8100:
                view = new OsSwitchWidget(context);
                break;
            case 8102:
                view = new PhotoRandomWidget(context);
                break;
            case 8103:
                view = new SamsungWeatherWidget(context);
                break;
            case 8104:
                view = new NotifyControlWidget(context);
                break;
            // Ids without a case land here and get null. This includes 8080, 8083 and 8092, which
            // do have minimum spans and previews in this class.
            default:
                view = null;
                break;
        }
        return view;
    }

    /**
     * Returns a known id's minimum span as one of the shared constants, which callers must not
     * modify; any other id gets a new 1 by 1 Point. The outer switch covers the 8080 to 8104
     * range, and its default holds a nested switch for the 8015 to 8028 range. The two cases that
     * assign point2 break to the final return instead of returning early, with the same result.
     */
    public static Point getKKWidgetMinSpan(int widgetId) {
        // This Point is allocated on every call but is returned only when no case matches, so id
        // 9000, for example, gets a new Point(1, 1).
        Point point = new Point(1, 1);
        Point point2;
        switch (widgetId) {
            case 8080:
                return MINSPAN_CLEANER_WIDGET;
            case 8081:
                return MINSPAN_GOOGLE_SEARCH_WIDGET;
            case 8094:
                return MINSPAN_YAHOO_WEATHER;
            case 8087:
                return MINSPAN_WIDGET;
            // The switch widget's minimum is 3 by 1.
            case 8089:
                return MINSPAN_SWITCH_WIDGET;
            case 8090:
            case 8091:
            case 8092:
                return MINSPAN_WIDGET;
            case 8093:
                return MINSPAN_DIGITAL_CLOCK_WIDGET;
            case 8096:
                return MINSPAN_BATTERY;
            case 8097:
                return MINSPAN_2x2;
            case 8098:
                return MINSPAN_4x2;
            case 8099:
                return MINSPAN_4x4;
            case 8100:
            case 8101:
            case 8102:
                return MINSPAN_2x2;
            // 8095 keeps its 2x1 default as its minimum; 8083 and 8103 use the 3x1 weather minimum.
            case 8095:
                return MINSPAN_S8_WEATHER;
            case 8083:
            case 8103:
                point2 = MINSPAN_WEATHER_WIDGET;
                break;
            case 8104:
                return MINSPAN_4x1;
            default:
                // Ids 8015 to 8028 follow their picker size: 2x2 ids, 4x2 ids and 4x4 ids, with
                // flip id 8027 alone at 4 by 1. Ids 8026 to 8028 are not listed by getKKWidgetInfo
                // but still get sizes here.
                switch (widgetId) {
                    case 8015:
                    case 8018:
                    case 8021:
                    case 8023:
                    case 8026:
                        return MINSPAN_2x2;
                    case 8016:
                    case 8019:
                    case 8022:
                    case 8024:
                    case 8028:
                        return MINSPAN_4x2;
                    case 8017:
                    case 8020:
                    case 8025:
                        return MINSPAN_4x4;
                    case 8027:
                        point2 = MINSPAN_4x1;
                        break;
                    default:
                        return point;
                }
        }
        return point2;
    }

    /**
     * Maps an entry to the drawable resource for its picker preview, and looks at appWidgetId only
     * when itemType is 5. Any other item type, or an id with no case, returns 0, which is never a
     * valid resource id, so callers must treat 0 as no preview. The entry must be non-null because
     * its field is read at once.
     */
    public static int getPreviewImage(LauncherAppWidgetInfo launcherAppWidgetInfo) {
        if (launcherAppWidgetInfo.itemType == 5) {
            int appWidgetId = launcherAppWidgetInfo.appWidgetId;
            // Ids are checked in three stages: four single ids by if, then the negative ids and
            // 8015 to 8028, then 8089 to 8104 in the nested switch.
            if (appWidgetId == 8080) {
                return R.drawable.widget_preview_cleaner;
            }
            if (appWidgetId == 8081) {
                return R.drawable.widget_preview_search;
            }
            if (appWidgetId == 8083) {
                return R.drawable.widget_preview_weather;
            }
            if (appWidgetId == 8087) {
                return R.drawable.widget_preview_photo_frame;
            }
            switch (appWidgetId) {
                // The negative ids -1000 to -1002 appear only here. They have no view in
                // createView, and getKKWidgetMinSpan gives them the 1 by 1 fallback.
                case -1000:
                    return R.drawable.widget_preview_sys_widget;
                case -1001:
                    return R.drawable.widget_preview_sys_action;
                case -1002:
                    return R.drawable.widget_preview_launcher_action;
                case 8015:
                    return R.drawable.widget_preview_os_clock;
                case 8016:
                    return R.drawable.widget_preview_os_clock_4_2;
                case 8017:
                    return R.drawable.widget_preview_os_clock_4_4;
                case 8018:
                    return R.drawable.widget_preview_os_digital_clock;
                case 8019:
                    return R.drawable.widget_preview_os_digital_clock_4_2;
                case 8020:
                    return R.drawable.widget_preview_os_digital_clock_4_4;
                case 8021:
                    return R.drawable.widget_preview_os_calendar_2x2;
                case 8022:
                    return R.drawable.widget_preview_os_calendar_4x2;
                case 8023:
                    return R.drawable.widget_preview_os_gallery_2x2;
                case 8024:
                    return R.drawable.widget_preview_os_gallery_4x2;
                case 8025:
                    return R.drawable.widget_preview_os_gallery_4x4;
                case 8026:
                    return R.drawable.widget_preview_flipwidget_2x2;
                case 8027:
                    return R.drawable.widget_preview_flipwidget_4x1;
                case 8028:
                    return R.drawable.widget_preview_flipwidget_4x2;
                default:
                    switch (appWidgetId) {
                        case 8089:
                            return R.drawable.switcher_preview;
                        case 8090:
                            return R.drawable.clock_preview;
                        case 8091:
                            return R.drawable.widget_preview_freestyle;
                        case 8092:
                            return R.drawable.widget_preview_booster;
                        case 8093:
                            return R.drawable.widget_preview_digitalclock;
                        case 8094:
                            return R.drawable.widget_preview_weather_1_3;
                        case 8095:
                            return R.drawable.widget_preview_galaxy_weather;
                        case 8096:
                            return R.drawable.widget_preview_os_battery;
                        case 8097:
                            return R.drawable.widget_preview_os_weather_2x2;
                        case 8098:
                            return R.drawable.widget_preview_os_weather_4x2;
                        case 8099:
                            return R.drawable.widget_preview_os_weather_4x4;
                        case 8100:
                            return R.drawable.widget_preview_os_switch;
                        case 8101:
                            return R.drawable.widget_preview_os_digit_clock;
                        case 8102:
                            return R.drawable.widget_preview_photo_random;
                        case 8103:
                            return R.drawable.widget_preview_samsung_weather;
                        case 8104:
                            return R.drawable.widget_preview_notify_control;
                        default:
                            return 0;
                    }
            }
        }
        return 0;
    }
}
