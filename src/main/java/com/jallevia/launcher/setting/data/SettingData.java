/*
 * Reads and writes the launcher's user settings through static helpers over Android shared
 * preferences. Each getter supplies a fallback taken from a literal, a resource or a build flag
 * such as Utilities.IS_IOS_LAUNCHER. Reads go through the default SharedPreferences, while writes
 * go either through LauncherPrefs with a store name or through an editor directly. A few methods
 * change many settings at once: restorePrefValue resets to defaults, setNightModeEnable swaps a
 * group of colors, and switchLauncherModel empties the workspace tables and applies one model's
 * defaults. Hidden and private-folder apps are kept as Gson JSON lists of App, converted once from
 * older string formats.
 */
package com.jallevia.launcher.setting.data;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.x.launcher.R;
import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.LauncherApplication;
import com.jallevia.launcher.LauncherModel;
import com.jallevia.launcher.LauncherProvider;
import com.jallevia.launcher.LauncherSetting;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.compat.UserHandleCompat;
import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.util.GestureActionUtil;
import com.jallevia.launcher.util.MiuiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import prefs.LauncherPrefs;

import org.json.JSONException;

/**
 * Every member is static, so all callers in the process share the fields below; no instance is
 * created in the shown code.
 */
public final class SettingData {
    /**
     * Provider URI for the workspace screens table, used with a null selection in
     * switchLauncherModel to delete every row; the notify=false query travels with each request.
     */
    public static final Uri URI_KK_WORKSPACESCREENS_UNNOTIFY;
    /**
     * Default maximum folder grid as {rows, columns}. The array is shared and mutable:
     * restorePrefValue and getMaxFolderGridColumn set index 1 to 3 on the iOS build, and that
     * value then stays for every later reader in the process.
     */
    private static final int[] folderSize;
    /**
     * Kept only in memory, so it is false again after each process start; setIsFolderOpen and
     * getIsFolderOpen are its only accessors.
     */
    private static boolean sIsFolderOpen;
    /**
     * Provider URI for the favorites table; switchLauncherModel deletes all of its rows through
     * it.
     */
    public static final Uri URI_KK_FAVORITES_UNNOTIFY = Uri.parse("content://com.model.x.launcher.settings/favorites?notify=false");
    
    static {
        URI_KK_WORKSPACESCREENS_UNNOTIFY = Uri.parse("content://com.model.x.launcher.settings/workspaceScreens?notify=false");
        sIsFolderOpen = false;
        // Index 0 is read by getMaxFolderGridRow and index 1 by getMaxFolderGridColumn, so the
        // order must stay rows first.
        folderSize = new int[]{4, 4};
    }
    
    /**
     * Resolves the column count in three steps: the user's value, then the stored per-model
     * default, then the config_desktop_grid_column resource. For example, if the user never picked
     * a size and a default of 5 was stored, the result is 5. The key spelling "cloumn" must match
     * the spelling used by restorePrefValue and setDesktopGridColumnDefault.
     */
    public static int getDesktopGridColumn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_grid_cloumn_size", PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_grid_cloumn_size_default", context.getResources().getInteger(R.integer.config_desktop_grid_column)));
    }
    
    /**
     * Same three-step fallback as the column getter. After switchLauncherModel takes the iOS path,
     * both row keys are gone, so this returns the config_desktop_grid_row resource.
     */
    public static int getDesktopGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_grid_row_size", PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_grid_row_size_default", context.getResources().getInteger(R.integer.config_desktop_grid_row)));
    }
    
    /**
     * Chooses a dock by its id: 1000 delegates to the one-argument overload, 1100 and 1200 read
     * their own string keys, and any other id returns 1. Counts are stored as strings, because
     * setDockIconNum writes i + "", so they are parsed here. If the stored text is not a number,
     * the catch returns the resource default, which is turned into a string and back and so keeps
     * its value.
     */
    public static int getDockIconNum(Context context, long j) {
        int parseInt;
        if (j == 1000L) {
            return getDockIconNum(context);
        }
        if (j == 1100L) {
            try {
                parseInt = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_second_dock_icons", context.getResources().getInteger(R.integer.config_second_dock_num) + ""));
            } catch (Exception e) {
                parseInt = Integer.parseInt(context.getResources().getInteger(R.integer.config_second_dock_num) + "");
            }
            return parseInt;
        } else if (j != 1200L) {
            return 1;
        } else {
            try {
                parseInt = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_third_dock_icons", context.getResources().getInteger(R.integer.config_third_dock_num) + ""));
            } catch (Exception e) {
                parseInt = Integer.parseInt(context.getResources().getInteger(R.integer.config_third_dock_num) + "");
            }
            return parseInt;
        }
    }
    
    /**
     * Maps the stored style name to an index from 0 to 6. An unknown name returns 0, the same as
     * "stack". When nothing is stored, the "line" default gives 5.
     */
    public static int getFolderPreviewStyle(Context context) {
        int i = 0;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        BitmapDrawable bitmapDrawable = Launcher.sBackgroundIconBelow;
        String string = defaultSharedPreferences.getString("pref_key_folder_preview_style", "line");
        if ("stack".equals(string)) {
            i = 0;
        } else if ("fan".equals(string)) {
            i = 1;
        } else if ("grid2".equals(string)) {
            i = 2;
        } else if ("grid2x3".equals(string)) {
            i = 3;
        } else if ("grid3".equals(string)) {
            i = 4;
        } else if ("line".equals(string)) {
            i = 5;
        } else if ("clip".equals(string)) {
            i = 6;
        }
        return i;
    }
    
    /**
     * Returns the stored hidden-apps JSON after running the conversion described inside when it is
     * due. getHideApps and getHideAndPFolderApps both read through here, so the first read after
     * the model has loaded also writes the converted list and starts setHideAppsJson's model
     * cleanup.
     */
    public static String getHideAppsJson(Context context) {
        // This is a one-time migration from the old ";"-separated "pref_hide_apps" string to the
        // JSON list in "pref_hide_apps_new". The flag is cleared even when the old value was
        // empty, so the loaded app list is only read on the first call that finds it loaded.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hide_app_update_0", true)) {
            // The old value comes from the default preferences. An empty value skips straight to
            // clearing the flag below, so nothing is converted.
            String string = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
            if (!TextUtils.isEmpty(string)) {
                // The model's app list is cloned so the loops iterate over a snapshot and not the
                // live background list. If the model has not loaded yet, the snapshot is empty and
                // the migration waits for a later call.
                ArrayList clone = (ArrayList) LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.clone();
                if (clone.isEmpty()) {
                    return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps_new", "");
                }
                // Matches are added in the order they are found, and nothing removes duplicates,
                // so an old string that lists a package twice adds each of its activities twice.
                ArrayList arrayList = new ArrayList();
                if (!TextUtils.isEmpty(string)) {
                    // Example: the old value "com.a;com.b/x" splits into "com.a" and "com.b/x". An
                    // app com.a/.Main matches the first entry by its package, and com.b/.Other
                    // matches the second because it starts with "com.b/".
                    for (String str2 : string.split(";")) {
                        Iterator it = clone.iterator();
                        while (it.hasNext()) {
                            AppInfo appInfo = (AppInfo) it.next();
                            ComponentName componentName = appInfo.componentName;
                            UserHandleCompat userHandleCompat = appInfo.user;
                            // An old entry names a package, alone or before "/", not an exact
                            // component. One old entry can therefore add every loaded activity of
                            // that package.
                            if (componentName != null && (str2.equals(componentName.getPackageName())
                                    || str2.startsWith(componentName.getPackageName() + "/"))) {
                                App app = new App();
                                app.setComponentName(componentName.flattenToString());
                                // The user is stored as the hashCode of its UserHandleCompat, or 0
                                // when the app has no user, so entries for one component under two
                                // users differ only in this field.
                                app.setUserHandle(userHandleCompat != null ? userHandleCompat.hashCode() : 0);
                                arrayList.add(app);
                            }
                        }
                    }
                }
                // Saving goes through setHideAppsJson, which also asks LauncherModel to drop
                // matching shortcuts and folders and stores false for pref_hide_apps_in_desktop.
                setHideAppsJson(context, new Gson().toJson(arrayList), false);
            }
            // This line is reached whether or not an old value existed. commit() writes
            // synchronously, so the cleared flag is on disk before the list is returned below.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hide_app_update_0", false).commit();
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps_new", "");
    }
    
    public static String getOS14RemoveAppsComponentName(Context context) {
        return LauncherPrefs.getInstance(context).getString("ios_remove_pref", "pref_os14_remove_apps", "");
    }
    
    /**
     * Runs the same one-time conversion as getHideAppsJson, here for private-folder apps. The old
     * entries are flattened component names and are matched exactly, not by package.
     */
    public static String getPrivateFolderAppsJson(Context context) {
        // The flag defaults to true and is cleared only at the end, so the conversion runs again
        // on each call until the model has loaded or no old value is found.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("private_folder_update_0", true)) {
            String string = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_enable_private_folder_apps", "");
            if (!TextUtils.isEmpty(string)) {
                ArrayList clone = (ArrayList) LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.clone();
                // Before the model has loaded, nothing could match; the migration waits.
                if (clone.isEmpty()) {
                    return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_private_folder_apps", "");
                }
                ArrayList arrayList = new ArrayList();
                if (!TextUtils.isEmpty(string)) {
                    ArrayList arrayList2 = new ArrayList();
                    if (!string.equals("")) {
                        // GestureActionUtil.initStringData splits the old string. Empty pieces and
                        // lone ";" pieces are dropped, and so is any piece that
                        // ComponentName.unflattenFromString cannot parse, because it returns null.
                        String[] initStringData = GestureActionUtil.initStringData(string);
                        for (int i = 0; i < initStringData.length; i++) {
                            if (!initStringData[i].equals("") && !initStringData[i].equals(";")) {
                                ComponentName unflattenFromString = ComponentName.unflattenFromString(initStringData[i]);
                                if (unflattenFromString != null) {
                                    arrayList2.add(unflattenFromString);
                                }
                            }
                        }
                    }
                    // Each old component is compared with equals against every loaded app, so one
                    // entry adds one App for each user that has that exact activity. An entry
                    // whose app is not loaded adds nothing, and after the flag is cleared it is
                    // not tried again.
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        ComponentName componentName = (ComponentName) it.next();
                        Iterator it2 = clone.iterator();
                        while (it2.hasNext()) {
                            AppInfo appInfo = (AppInfo) it2.next();
                            ComponentName componentName2 = appInfo.componentName;
                            UserHandleCompat userHandleCompat = appInfo.user;
                            if (componentName2 != null && componentName.equals(componentName2)) {
                                App app = new App();
                                app.setComponentName(componentName2.flattenToString());
                                app.setUserHandle(userHandleCompat != null ? userHandleCompat.hashCode() : 0);
                                arrayList.add(app);
                            }
                        }
                    }
                }
                // setPrivateFolderAppsJson runs the model's folder and shortcut cleanup before it
                // stores the JSON.
                setPrivateFolderAppsJson(context, new Gson().toJson(arrayList));
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("private_folder_update_0", false).commit();
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_private_folder_apps", "");
    }
    
    /**
     * The key is the caller's string plus "_shortcut_intent"; for example "pinch" reads
     * "pinch_shortcut_intent". When nothing is stored, the result is the Intent.toURI() string of
     * an explicit intent for Launcher.
     */
    public static String getShortcutIntent(Context context, String str) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(str + "_shortcut_intent", new Intent(context, Launcher.class).toURI());
    }
    
    /**
     * Maps the stored animation name to a number from 0 to 3. Both an unknown name and the
     * "system" default give 0.
     */
    public static int getThemeAppOpenAnimationStyle(Context context) {
        int i;
        String string = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_app_open_animation", "system");
        if ("system".equals(string)) {
            i = 0;
        } else if ("slide up".equals(string)) {
            i = 1;
        } else if ("circle".equals(string)) {
            i = 2;
        } else if ("ripple".equals(string)) {
            i = 3;
        } else {
            i = 0;
        }
        return i;
    }
    
    /**
     * Reads through LauncherPrefs from the store named by getDefaultName, not through
     * PreferenceManager like most getters here.
     */
    public static boolean isDisableAllApps(Context context2) {
        return LauncherPrefs.getInstance(context2).getBoolean(LauncherPrefs.getDefaultName(context2), "pref_disable_allapps", false);
    }
    
    /**
     * Resets the settings to their defaults in one editor batch, commits it, and then asks
     * LauncherProvider to preset defaults with a null model. Exceptions from that last call are
     * ignored, so if it fails, only the committed batch remains.
     */
    public static void restorePrefValue(LauncherSetting launcher) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(launcher).edit();
        // The grid sizes are copied from the stored *_default keys, which switchLauncherModel sets
        // per model, with the resource as a fallback. A reset therefore returns to the model's
        // grid, not to the raw resource values.
        edit.putInt("pref_desktop_grid_row_size", PreferenceManager.getDefaultSharedPreferences(launcher).getInt("pref_desktop_grid_row_size_default", launcher.getResources().getInteger(R.integer.config_desktop_grid_row)));
        edit.putInt("pref_desktop_grid_cloumn_size", PreferenceManager.getDefaultSharedPreferences(launcher).getInt("pref_desktop_grid_cloumn_size_default", launcher.getResources().getInteger(R.integer.config_desktop_grid_column)));
        edit.putBoolean("pref_persistent_search_bar", false);
        edit.putInt("pref_search_bar_background", 1);
        edit.putInt("pref_search_bar_color", -1);
        edit.putInt("pref_search_bar_logo", 0);
        edit.putString("pref_search_page_style", "native_search_page");
        // The drawer grid keys are removed rather than overwritten, so getDrawerGridRow and its
        // siblings fall back to the sizes stored through setDrawerDefaultSize.
        edit.remove("pref_drawer_grid_row_size");
        edit.remove("pref_drawer_grid_cloumn_size");
        edit.remove("pref_drawer_landscape_grid_row_size");
        edit.remove("pref_drawer_landscape_grid_cloumn_size");
        // folderSize is changed in place, so on the iOS build the column default stays 3 for the
        // rest of the process, including the fallback in getMaxFolderGridColumn.
        int[] iArr = folderSize;
        if (Utilities.IS_IOS_LAUNCHER) {
            iArr[1] = 3;
        }
        edit.putInt("pref_max_folder_grid_row_size", iArr[0]);
        edit.putInt("pref_max_folder_grid_column_size", iArr[1]);
        edit.putInt("pref_drawer_bg_transparent", 127);
        edit.putInt("pref_drawer_bg_color", -16777216);
        edit.putFloat("pref_dock_icon_size", 1.0f);
        edit.putBoolean("pref_enable_wallpaper_scrolling", true);
        edit.putFloat("pref_desktop_text_size", 1.0f);
        edit.putFloat("pref_drawer_text_size", 1.0f);
        edit.putFloat("pref_folder_text_size", 1.0f);
        edit.putFloat("pref_desktop_icon_scale", 1.0f);
        edit.putFloat("pref_drawer_icon_scale_port", 1.0f);
        edit.putFloat("pref_drawer_icon_scale_land", 1.0f);
        edit.putFloat("pref_folder_icon_scale", 1.0f);
        edit.putBoolean("pref_show_search_bar", false);
        edit.putBoolean("pref_destop_enable_infinite_scrolling", launcher.getResources().getBoolean(R.bool.pref_def_destop_enable_infinite_scrolling));
        edit.putBoolean("pref_drawer_enable_infinite_scrolling", true);
        edit.putBoolean("pref_more_unread_gmail_count", false);
        edit.putString("pref_more_unread_gmail_count_string", "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
        edit.putBoolean("pref_key_persistent", true);
        edit.putBoolean("pref_drawer_reset_position", false);
        edit.putString("pref_desktop_horizontal_margin", "1");
        edit.putString("pref_desktop_vertical_margin", "1");
        edit.putBoolean("pref_desktop_lock_desktop", false);
        edit.putBoolean("pref_desktop_hide_notification_bar", false);
        edit.putBoolean("pref_desktop_status_dark_icon", false);
        // Gesture actions are stored as decimal strings because their getters parse them with
        // Integer.parseInt. The swipe-down value depends on the iOS build flag and the swipe-up
        // value on the OS14 flag.
        edit.putString("pref_guesture_swipe_down", "" + (Utilities.IS_IOS_LAUNCHER ? 11 : 1));
        Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_desktop_editmode_style", "2"));
        edit.putString("pref_guesture_swipe_up", Utilities.IS_OS14_LAUNCHER ? "17" : "4");
        // The reset writes "0" for pinch-in, while getGuesturePinchIn falls back to "8" when the
        // key is absent, so a reset device and a fresh install read different values.
        edit.putString("pref_guesture_pinch_in", "0");
        edit.putString("pref_guesture_pinch_out", "0");
        edit.putString("pref_guesture_desktop_double_tap", "0");
        edit.putString("pref_guesture_two_fingers_down", "0");
        edit.putString("pref_guesture_two_fingers_up", "0");
        edit.putString("pref_guesture_two_fingers_rotate_ccw", "0");
        edit.putString("pref_guesture_two_fingers_rotate_cw", "0");
        edit.putBoolean("pref_desktop_hide_desktop_indicator", false);
        edit.putBoolean("pref_dock_enable_dock", true);
        BitmapDrawable bitmapDrawable = Launcher.sBackgroundIconBelow;
        edit.putString("pref_desktop_transition_effect", "Standard");
        edit.putBoolean("pref_dock_show_label", false);
        edit.putBoolean("pref_desktop_hide_shadow", true);
        edit.putString("pref_drawer_transition_effect", "Standard");
        edit.putString("pref_drawer_transition_animation", "Zoom");
        edit.putString("pref_folder_transition_animation", "Zoom");
        edit.putBoolean("pref_dock_allow_widgets_in_dock", false);
        // Passing null to putString removes the key, so getDockAppUpAndDown returns its null
        // default afterwards.
        edit.putString("pref_dock_app_up_and_down", null);
        edit.putBoolean("pref_dock_app_up_and_down_enable", false);
        edit.putBoolean("pref_desktop_transparent_status_bar_clone", false);
        edit.putBoolean("pref_desktop_show_notification", false);
        edit.putInt("pref_desktop_icon_label_color", -1);
        edit.putInt("pref_drawer_icon_label_color", -1);
        // Uses the same literal as the fallback in getFolderBackgroundColor, so a reset folder
        // background reads the same as one that was never set.
        edit.putInt("pref_folder_background_color", 16777215);
        // Every build uses the default_folder_label_color resource except the iOS build, which
        // gets -1, as in setNightModeEnable's disable branch.
        edit.putInt("pref_folder_icon_label_color", !Utilities.IS_IOS_LAUNCHER ? launcher.getResources().getColor(R.color.default_folder_label_color) : -1);
        edit.putBoolean("pref_desktop_hide_icon_label", false);
        edit.putString("pref_key_folder_preview_background", "1");
        edit.putString("pref_theme_scroll_speed", "100");
        edit.putString("pref_theme_screen_orientation", "0");
        edit.putString("pref_key_folder_preview_style", "line");
        edit.remove("pref_drawer_slide_orientation");
        // Devices below API 16 get "1"; all others get "0".
        edit.putString("pref_desktop_style_to_select_wallpaper", Build.VERSION.SDK_INT < 16 ? "1" : "0");
        edit.remove("pref_apps_sort_new_second");
        edit.putString("pref_theme_animation_speed", "100");
        edit.putBoolean("pref_desktop_enable_side_bar", false);
        edit.putBoolean("pref_drawer_display_label_as_two_lines", false);
        edit.remove("Horizontal");
        edit.remove("pref_theme_all_icon_font");
        edit.remove("pref_drawer_enable_quick_A_Z_bar");
        edit.remove("pref_side_bar_background_color");
        edit.remove("pref_side_bar_inlauncher_background_color");
        edit.remove("pref_dock_height");
        // The dock margin is reset to the string form of getDockWidthMarginDefault, which reads
        // its own stored default or "-1".
        edit.putString("pref_dock_width_margin", "" + getDockWidthMarginDefault(launcher));
        edit.putBoolean("pref_desktop_unlock_desktop", false);
        edit.putBoolean("pref_side_bar_popular_app_light_state", false);
        edit.putString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
        edit.putBoolean("pref_dock_enable_vibration", false);
        edit.putBoolean("pref_dock_enable_editing", true);
        edit.putBoolean("pref_guesture_desktop_double_tap_to_turn_off_screen", false);
        edit.putInt("pref_desktop_kk_color_wallpaper", 16777215);
        edit.putBoolean("pref_drawer_hide_menu", false);
        edit.putString("pref_theme_app_open_animation", "system");
        edit.putBoolean("pref_theme_enable_font_shadows", false);
        edit.putBoolean("pref_drawer_show_pages_as_cards", false);
        edit.putString("pref_dock_pages", "1");
        edit.remove("pref_sidebar_style");
        edit.putBoolean("pref_drawer_enable_app_recent_history", true);
        edit.putBoolean("pref_eye_protection", false);
        edit.putBoolean("pref_protection_timing", false);
        edit.putInt("pref_eye_protection_color", 128);
        edit.putString("pref_protection_start_time", "20:00");
        edit.putString("pref_protection_end_time", "6:00");
        edit.putBoolean("pref_dock_navigation_bar_enable", false);
        edit.putBoolean("pref_dock_background_enable", false);
        edit.putInt("pref_dock_background_shape", 1);
        edit.putInt("pref_dock_background_color", ContextCompat.getColor(launcher, R.color.hotseat_bg));
        edit.putInt("pref_dock_background_alpha", 83);
        // Only the night-mode flag is cleared here. Unlike setNightModeEnable(false), the batch
        // does not write pref_color_mode_enable, pref_weather_widget_color or
        // pref_folder_preview_background_color.
        edit.putBoolean("pref_night_mode_enable", false);
        edit.putString("pref_night_mode_schedule", launcher.getResources().getString(R.string.night_mode_schedule_never));
        edit.putString("pref_night_mode_start_time", "20:00");
        edit.putString("pref_night_mode_end_time", "6:00");
        edit.putBoolean("pref_night_mode_drawer", true);
        edit.putBoolean("pref_night_mode_drawer_icon", true);
        edit.putInt("pref_desktop_color_layer", 0);
        // commit() blocks until the batch is written, so the reset values are on disk before the
        // provider call below runs.
        edit.commit();
        try {
            // The null argument takes the place of the model name that switchLauncherModel passes.
            // Any exception is swallowed here.
            LauncherProvider.preSetDefaultPreferences(launcher, null, true);
        } catch (Exception e) {
        }
    }
    
    /**
     * Uses the same dock ids as getDockIconNum(context, j). Any other id writes nothing, and
     * counts are stored as strings so that the getters can parse them.
     */
    public static void setDockIconNum(Context context, int i, long j) {
        if (j == 1000L) {
            setDockIconNum(i, context);
        } else if (j == 1100L) {
            LauncherPrefs.getInstance(context).putString(LauncherPrefs.getDefaultName(context), "pref_second_dock_icons", i + "");
        } else if (j == 1200L) {
            LauncherPrefs.getInstance(context).putString(LauncherPrefs.getDefaultName(context), "pref_third_dock_icons", i + "");
        }
    }
    
    /**
     * Switches a group of colors between a night set and a default set, then stores the flag. The
     * flag is written last, with apply(), so getNightModeEnable still returns the old value while
     * these writes happen.
     */
    public static void setNightModeEnable(Context context, boolean z) {
        int i;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The drawer turns "Dark" only when enabling, when pref_night_mode_drawer is on (it
        // defaults to true), and when the build is not iOS. setDrawerBgColorStyle also sets the
        // drawer label color.
        if (z && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode_drawer", true) && !Utilities.IS_IOS_LAUNCHER) {
            setDrawerBgColorStyle(context, "Dark");
        }
        // i is 1 on every build except iOS. It is read only in the desktop label check further
        // down.
        if (!Utilities.IS_IOS_LAUNCHER) {
            i = 1;
        } else {
            i = 0;
        }
        if (z) {
            // On the iOS build, the dock color changes only when it equals exactly the value being
            // replaced: -1 becomes -16777216 when enabling, and back when disabling. Any other
            // color the user chose is left alone in both directions.
            if (Utilities.IS_IOS_LAUNCHER && getDockBgColor(context) == -1) {
                setDockBgColor(-16777216, context);
            }
            // Enabling night mode turns automatic color mode off, and the disable branch turns it
            // back on.
            LauncherPrefs.getInstance(context).putBoolean(LauncherPrefs.getDefaultName(context), "pref_color_mode_enable", false);
            setSearchBarColor(268435456, context);
            // The color layer gets a fixed value here, and both the disable branch and
            // restorePrefValue write 0.
            LauncherPrefs.getInstance(context).putInt(201326592, LauncherPrefs.getDefaultName(context), "pref_desktop_color_layer");
            if (!Utilities.IS_IOS_LAUNCHER) {
                setFolderIconLabelColor(context.getResources().getColor(R.color.white), context);
            }
            // S10, S20 and iOS builds use the dark folder-background integer resource; other
            // builds use the setting_item_color color.
            setFolderBackgroundColor(!Utilities.IS_S10_LAUNCHER && !Utilities.IS_S20_LAUNCHER && !Utilities.IS_IOS_LAUNCHER ? context.getResources().getColor(R.color.setting_item_color) : context.getResources().getInteger(R.integer.pref_def_folder_background_color_dark), context);
            setFolderPreviewBackgroundColor(context.getResources().getInteger(R.integer.pref_def_folder_background_color_dark), context);
            // The page indicator color is stored under pref_weather_widget_color, as
            // setPageIndicatorColor shows.
            setPageIndicatorColor(Utilities.IS_IOS_LAUNCHER ? context.getResources().getColor(R.color.wallpaper_change_dark) : context.getResources().getColor(R.color.wallpaper_change_light), context);
            // The desktop label color changes only while it still equals the stock dark color, so
            // a color the user chose survives. The disable branch changes it back only from the
            // stock light color.
            if (!Utilities.IS_IOS_LAUNCHER && getDesktopIconLabelColor(context) == context.getResources().getColor(R.color.wallpaper_change_dark) && i != 0) {
                setDesktopIconLabelColor(context.getResources().getColor(R.color.wallpaper_change_light), context);
            }
        } else {
            if (Utilities.IS_IOS_LAUNCHER && getDockBgColor(context) == -16777216) {
                setDockBgColor(-1, context);
            }
            // Disabling always sets the drawer to "Default", even when enabling did not set
            // "Dark", for example on the iOS build or with the drawer option off.
            setDrawerBgColorStyle(context, "Default");
            LauncherPrefs.getInstance(context).putBoolean(LauncherPrefs.getDefaultName(context), "pref_color_mode_enable", true);
            setSearchBarColor(context.getResources().getColor(R.color.wallpaper_change_searchbar_dark), context);
            LauncherPrefs.getInstance(context).putInt(0, LauncherPrefs.getDefaultName(context), "pref_desktop_color_layer");
            setFolderBackgroundColor(context.getResources().getInteger(R.integer.pref_def_folder_background_color), context);
            setFolderPreviewBackgroundColor(context.getResources().getInteger(R.integer.pref_def_folder_background_color), context);
            setFolderIconLabelColor(!Utilities.IS_IOS_LAUNCHER ? context.getResources().getColor(R.color.default_folder_label_color) : -1, context);
            setPageIndicatorColor(context.getResources().getColor(R.color.wallpaper_change_dark), context);
            if (getDesktopIconLabelColor(context) == context.getResources().getColor(R.color.wallpaper_change_light)) {
                setDesktopIconLabelColor(context.getResources().getColor(R.color.wallpaper_change_dark), context);
            }
        }
        // edit was opened at the top but holds only this flag. apply() writes it asynchronously,
        // while the writes above use commit() or LauncherPrefs.
        edit.putBoolean("pref_night_mode_enable", z).apply();
    }
    
    /**
     * Each screen has its own key; for example, screen id 3 is stored under
     * "pref_is_screen_hide_3".
     */
    public static void setPrefIsScreenHide(Context context, long j, boolean z) {
        LauncherPrefs prefs = LauncherPrefs.getInstance(context);
        String prefsName = LauncherPrefs.getDefaultName(context);
        prefs.putBoolean(prefsName, "pref_is_screen_hide_" + j, z);
    }
    
    /**
     * Switches the launcher model: it leaves night mode, empties the workspace tables, clears the
     * icon cache, flags the database for re-creation, presets the defaults for str, and then
     * writes settings for that model. str must not be null, because the string switch below throws
     * NullPointerException, and by that point the tables are already empty.
     */
    public static void switchLauncherModel(Activity activity, String str) {
        int i;
        int i2 = 4;
        // Night mode is turned off first, with the schedule set to auto. The search bar and page
        // indicator colors are then overwritten with -1, replacing what setNightModeEnable(false)
        // has just stored.
        if (getNightModeEnable(activity)) {
            LauncherPrefs.getInstance(activity).putString(LauncherPrefs.getDefaultName(activity), "pref_night_mode_schedule", activity.getResources().getString(R.string.color_mode_auto));
            setNightModeEnable(activity, false);
            setSearchBarColor(-1, activity);
            LauncherPrefs.getInstance(activity).putInt(-1, LauncherPrefs.getDefaultName(activity), "pref_weather_widget_color");
        }
        ContentResolver contentResolver = activity.getContentResolver();
        // A null selection deletes every row, so both workspace tables end up empty before the
        // defaults are preset.
        contentResolver.delete(URI_KK_FAVORITES_UNNOTIFY, null, null);
        contentResolver.delete(URI_KK_WORKSPACESCREENS_UNNOTIFY, null, null);
        LauncherAppState.getInstance(activity).getIconCache().clear();
        SharedPreferences sharedPrefs = activity.getSharedPreferences("com.model.x.launcher.prefs", 0);
        // Both flags are written to the "com.model.x.launcher.prefs" store and committed
        // synchronously before preSetDefaultPreferences runs.
        sharedPrefs.edit().putBoolean("EMPTY_DATABASE_CREATED", true).putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", true).commit();
        try {
            // IOException and JSONException are printed and the switch carries on. Other
            // exceptions propagate, unlike in restorePrefValue, which swallows all of them.
            LauncherProvider.preSetDefaultPreferences(activity, str, true);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        LauncherPrefs.getInstance(activity).applyKeySet(new HashSet());
        // Maps the model name to a case number. Any other name gives -1, which skips every
        // model-specific write below, although the tables have already been cleared.
        switch (str) {
            case "launcher_model_normal":
                i = 0;
                break;
            case "launcher_model_ios":
                i = 1;
                break;
            case "launcher_model_s10":
                i = 2;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                setDockIconNum(4, activity);
                setThemePackageName(activity, "com.model.x.launcher.androidL");
                // The row default is 4 on small phones and config_desktop_grid_new_row otherwise.
                // Only the default key is written, so a row size the user set still wins in
                // getDesktopGridRow.
                if (!Launcher.isSmallPhone) {
                    i2 = activity.getResources().getInteger(R.integer.config_desktop_grid_new_row);
                }
                setDesktopGridRowDefault(i2, activity);
                return;
            case 1:
                setDockIconNum(4, activity);
                setThemePackageName(activity, "com.model.x.launcher.ios");
                // The iOS model clears the theme file name, marks the theme as changed and commits
                // pref_change_ios_model before the gesture reset.
                setThemeFileName(activity, "");
                setPrefHadChangeTheme(activity, true);
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_change_ios_model", true).commit();
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                // Removing the gesture keys lets each getter use its built-in default; for
                // example, getGuestureTwoFingersUp then returns 13 on the iOS build.
                // getGuestureSwipeDown then returns 1 on every build, while restorePrefValue would
                // store 11 on the iOS build.
                edit.remove("pref_guesture_swipe_down");
                edit.remove("pref_guesture_swipe_up");
                edit.remove("pref_guesture_pinch_in");
                edit.remove("pref_guesture_pinch_out");
                edit.remove("pref_guesture_desktop_double_tap");
                edit.remove("pref_guesture_two_fingers_up");
                edit.remove("pref_guesture_two_fingers_down");
                edit.remove("pref_guesture_two_fingers_rotate_ccw");
                edit.remove("pref_guesture_two_fingers_rotate_cw");
                edit.commit();
                // Both the row size and its stored default are removed, so getDesktopGridRow falls
                // back to config_desktop_grid_row.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("pref_desktop_grid_row_size_default").remove("pref_desktop_grid_row_size").commit();
                return;
            case 2:
                // The S10 model is the only one here that sets 5 dock icons; the other two set 4.
                setDockIconNum(5, activity);
                setThemePackageName(activity, "com.model.x.launcher.s8.unity");
                if (!Launcher.isSmallPhone) {
                    i2 = activity.getResources().getInteger(R.integer.config_desktop_grid_new_row);
                }
                setDesktopGridRowDefault(i2, activity);
                return;
            default:
                return;
        }
    }
    
    public static boolean getAddNewAppIconToDesktop(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_add_new_apps_icon_to_desktop", true);
    }
    
    /**
     * Returns a boxed Long that is -1 when no folder id has been stored.
     */
    public static Long getAppLibraryOtherFolderId(Context context) {
        return Long.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getLong("pref_applibrary_other_folder_id", -1));
    }
    
    /**
     * The sort mode is stored as a string. Text that is not a number throws NumberFormatException
     * to the caller, because there is no catch here, unlike in getDockIconNum.
     */
    public static int getAppsSort(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_apps_sort_new_second", "0"));
    }
    
    public static int getColorChosen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("color_guide_bar_chosen", 0);
    }
    
    public static boolean getColorModeAuto(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_color_mode_enable", true);
    }
    
    public static String getCommonChangeUnlockPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_change_unlock_pattern", "");
    }
    
    public static boolean getCommonLockHiddenApp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_common_lock_hidden_app", false);
    }
    
    public static String getCommonSetHiddenAppsForGuestMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_set_hidden_apps_for_guest_mode", "");
    }
    
    /**
     * This getter can also write. If the option is on but MiuiUtil reports no float-window
     * permission, it stores false and returns false, so the user has to turn the option on again
     * after granting the permission.
     */
    public static boolean getControlCenterEnable(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_control_center", false)) {
            if (MiuiUtil.checkFloatWindowPermission(context)) {
                return true;
            }
            LauncherPrefs.getInstance(context).putBoolean(LauncherPrefs.getDefaultName(context), "pref_enable_control_center", false);
            return false;
        }
        return false;
    }
    
    public static boolean getDesktopEnableFontShadows(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_icon_label_shadow", false);
    }
    
    /**
     * The fallback is a boolean resource. restorePrefValue writes that same resource value, so a
     * reset and a fresh install agree.
     */
    public static boolean getDesktopEnableInfiniteScrolling(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_destop_enable_infinite_scrolling", context.getResources().getBoolean(R.bool.pref_def_destop_enable_infinite_scrolling));
    }
    
    public static boolean getDesktopHideNotificationBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_hide_notification_bar", false);
    }
    
    public static int getDesktopIconLabelColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_icon_label_color", -1);
    }
    
    /**
     * The fallback scale comes from a dimen resource through getFloatValue, which returns 1.0f if
     * reading the resource throws.
     */
    public static float getDesktopIconScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_desktop_icon_scale", getFloatValue(R.dimen.default_pref_desktop_icon_scale, context));
    }
    
    public static boolean getDesktopLockDesktop(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_lock_desktop", false);
    }
    
    public static boolean getDesktopTransparentStatusBarClone(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_transparent_status_bar_clone", context.getResources().getBoolean(R.bool.pref_def_desktop_transparent_status_bar_clone));
    }
    
    public static String getDockAppUpAndDown(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_app_up_and_down", null);
    }
    
    /**
     * The default is 0 on the iOS build and 83 on all others, but restorePrefValue writes 83 on
     * every build.
     */
    public static int getDockBgAlpha(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_dock_background_alpha", Utilities.IS_IOS_LAUNCHER ? 0 : 83);
    }
    
    /**
     * The default is -1 on the iOS build and the hotseat_bg color on all others.
     * setNightModeEnable compares this result with exact values before it swaps them.
     */
    public static int getDockBgColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_dock_background_color", Utilities.IS_IOS_LAUNCHER ? -1 : ContextCompat.getColor(context, R.color.hotseat_bg));
    }
    
    public static boolean getDockBgEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_background_enable", Utilities.IS_IOS_LAUNCHER);
    }
    
    /**
     * On the iOS build this is always true, and the stored preference is not read.
     */
    public static boolean getDockEnableDock(Context context) {
        return Utilities.IS_IOS_LAUNCHER || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_enable_dock", true);
    }
    
    /**
     * The default count is the config_dock_num resource, except on builds that are neither S10 nor
     * S20 while the stored model is "launcher_model_s10"; then it is 5. Example: on such a build
     * with no stored value, "5" is parsed to 5. Stored text that is not a number makes the catch
     * return the same default.
     */
    public static int getDockIconNum(Context context) {
        String launcherModel = getLauncherModel(context);
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_icons", (Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER || !TextUtils.equals(launcherModel, "launcher_model_s10") ? context.getResources().getInteger(R.integer.config_dock_num) : 5) + ""));
        } catch (Exception e) {
            return Integer.parseInt((Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER || !TextUtils.equals(launcherModel, "launcher_model_s10") ? context.getResources().getInteger(R.integer.config_dock_num) : 5) + "");
        }
    }
    
    public static float getDockIconSize(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_dock_icon_size", getFloatValue(R.dimen.default_pref_dock_icon_scale, context));
    }
    
    /**
     * The page count is stored as a string, with "1" as the default. There is no catch, so text
     * that is not a number throws.
     */
    public static int getDockPages(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_pages", "1"));
    }
    
    /**
     * Resolves in three steps: pref_dock_width_margin, then pref_dock_width_margin_default, then
     * "-1".
     */
    public static int getDockWidthMargin(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_width_margin", "" + getDockWidthMarginDefault(context)));
    }
    
    public static int getDockWidthMarginDefault(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_width_margin_default", "-1"));
    }
    
    /**
     * Each named style maps to a fixed color int, and the default style is "Light". Only a style
     * name not listed here reads the custom pref_drawer_bg_color. "Blur wallpaper" returns the
     * same literal as that key's fallback.
     */
    public static int getDrawerBgColor(Context context) {
        String string = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Light");
        if (TextUtils.equals(string, "Default")) {
            return 1493172224;
        }
        if (TextUtils.equals(string, "Light")) {
            return -855310;
        }
        if (TextUtils.equals(string, "Dark")) {
            return 419430400;
        }
        if (TextUtils.equals(string, "Transparent")) {
            return 0;
        }
        if (TextUtils.equals(string, "Blur wallpaper")) {
            return -16777216;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_bg_color", -16777216);
    }
    
    public static String getDrawerBgColorStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Light");
    }
    
    /**
     * Returns 0 when the key is unset. The drawer getters build their keys by appending
     * "pref_default_size" directly, with no separator, for example
     * "pref_drawer_grid_row_sizepref_default_size".
     */
    public static int getDrawerDefaultSize(Context context, String str) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(str, 0);
    }
    
    public static boolean getDrawerDisplayLabelAsTwoLines(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_display_label_as_two_lines", false);
    }
    
    /**
     * Resolves in three steps: the user's value, then the stored default size, then 0.
     * restorePrefValue removes the user key, so the last two steps then apply.
     */
    public static int getDrawerGridColumn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_grid_cloumn_size", getDrawerDefaultSize(context, "pref_drawer_grid_cloumn_sizepref_default_size"));
    }
    
    public static int getDrawerGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_grid_row_size", getDrawerDefaultSize(context, "pref_drawer_grid_row_sizepref_default_size"));
    }
    
    public static int getDrawerIconLabelColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_icon_label_color", -1);
    }
    
    public static float getDrawerIconScaleLand(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_drawer_icon_scale_land", getFloatValue(R.dimen.default_pref_drawer_icon_scale, context));
    }
    
    public static float getDrawerIconScalePort(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_drawer_icon_scale_port", getFloatValue(R.dimen.default_pref_drawer_icon_scale, context));
    }
    
    public static int getDrawerLandscapeGridColumn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_landscape_grid_cloumn_size", getDrawerDefaultSize(context, "pref_drawer_landscape_grid_cloumn_sizepref_default_size"));
    }
    
    public static int getDrawerLandscapeGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_landscape_grid_row_size", getDrawerDefaultSize(context, "pref_drawer_landscape_grid_row_sizepref_default_size"));
    }
    
    /**
     * Returns the raw stored name; getIsVerticalOrientation is what interprets it against the
     * resource strings.
     */
    public static String getDrawerOrientation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_slide_orientation", "Horizontal");
    }
    
    public static boolean getDrawerRecentHistoryEnable(Context context2) {
        return PreferenceManager.getDefaultSharedPreferences(context2).getBoolean("pref_drawer_enable_app_recent_history", true);
    }
    
    public static String getDrawerTransitionAnimation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_transition_animation", "Zoom");
    }
    
    public static boolean getFingerprintEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_fingerprint_enable", true);
    }
    
    /**
     * Reads a resource value, following references, and returns it as a float. If getValue throws,
     * for example for an unknown id, the result is 1.0f, which is also the value restorePrefValue
     * writes for these scales.
     */
    public static float getFloatValue(int i, Context context) {
        try {
            TypedValue typedValue = new TypedValue();
            context.getResources().getValue(i, typedValue, true);
            return typedValue.getFloat();
        } catch (Exception e) {
            return 1.0f;
        }
    }
    
    /**
     * Returns the folder background color. On S10 and S20 builds it first runs an alpha adjustment
     * that is marked done whether or not it changed anything.
     */
    public static int getFolderBackgroundColor(Context context2) {
        // One-time migration: cap overly opaque folder backgrounds to the default alpha
        if ((Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER) && !PreferenceManager.getDefaultSharedPreferences(context2).getBoolean("update_folder_background_color_alpha", false)) {
            int i = PreferenceManager.getDefaultSharedPreferences(context2).getInt("pref_folder_background_color", 16777215);
            // Example: a stored alpha of 230 is above 200, so the RGB part is kept and the alpha
            // is replaced with the default resource's alpha. An alpha of exactly 200 stays
            // unchanged.
            if (Color.alpha(i) > 200) {
                setFolderBackgroundColor(ColorUtils.setAlphaComponent(i, Color.alpha(context2.getResources().getInteger(R.integer.pref_def_folder_background_color))), context2);
            }
            PreferenceManager.getDefaultSharedPreferences(context2).edit().putBoolean("update_folder_background_color_alpha", true).commit();
        }
        return PreferenceManager.getDefaultSharedPreferences(context2).getInt("pref_folder_background_color", 16777215);
    }
    
    /**
     * The fallback is the default_folder_label_color resource on every build, while
     * restorePrefValue writes -1 on the iOS build.
     */
    public static int getFolderIconLabelColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_folder_icon_label_color", context.getResources().getColor(R.color.default_folder_label_color));
    }
    
    public static float getFolderIconScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_folder_icon_scale", getFloatValue(R.dimen.default_pref_folder_icon_scale, context));
    }
    
    /**
     * The background choice is stored as a string and parsed, with "1" as the default.
     */
    public static int getFolderPreviewBackground(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        BitmapDrawable bitmapDrawable = Launcher.sBackgroundIconBelow;
        return Integer.parseInt(defaultSharedPreferences.getString("pref_key_folder_preview_background", "1"));
    }
    
    /**
     * Unset returns a new empty HashSet. Sets returned by SharedPreferences must not be modified
     * in place; setFolderSortSet stores a replacement instead.
     */
    public static Set<String> getFolderSortSet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("pref_sort_folder_set", new HashSet());
    }
    
    public static int getGuestureDesktopDoubleTap(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_desktop_double_tap", "0"));
    }
    
    /**
     * The default "8" applies only while the key is absent; a reset stores "0".
     */
    public static int getGuesturePinchIn(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_in", "8"));
    }
    
    public static int getGuesturePinchOut(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_out", "0"));
    }
    
    public static int getGuestureSwipeDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down", "1"));
    }
    
    public static int getGuestureSwipeUp(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_up", "4"));
    }
    
    public static int getGuestureTwoFingersDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_down", "0"));
    }
    
    public static int getGuestureTwoFingersRotateCCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_ccw", "0"));
    }
    
    public static int getGuestureTwoFingersRotateCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_cw", "0"));
    }
    
    /**
     * The default is "13" on the iOS build and "0" on all others. It applies after
     * switchLauncherModel removes the key on the iOS path.
     */
    public static int getGuestureTwoFingersUp(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_up", Utilities.IS_IOS_LAUNCHER ? "13" : "0"));
    }
    
    /**
     * Joins the hidden list and the private-folder list, hidden apps first. Each list is parsed on
     * its own, so empty or malformed JSON in one does not drop the other. Duplicates are kept.
     * Both getters can run their one-time conversions.
     */
    public static ArrayList<App> getHideAndPFolderApps(Context context) {
        String hideAppsJson = getHideAppsJson(context);
        String privateFolderAppsJson = getPrivateFolderAppsJson(context);
        Gson gson = new Gson();
        ArrayList<App> arrayList = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass keeps the generic ArrayList<App> type at runtime,
            // so Gson builds App objects instead of maps.
            ArrayList<App> arrayList2 = (ArrayList) gson.fromJson(hideAppsJson, new TypeToken<ArrayList<App>>() {}.getType());
            if (arrayList2 != null) {
                arrayList.addAll(arrayList2);
            }
        } catch (Exception e) {
        }
        try {
            ArrayList<App> arrayList3 = (ArrayList) gson.fromJson(privateFolderAppsJson, new TypeToken<ArrayList<App>>() {}.getType());
            if (arrayList3 != null) {
                arrayList.addAll(arrayList3);
            }
        } catch (Exception e2) {
        }
        return arrayList;
    }
    
    /**
     * An empty or malformed string gives an empty list: the null check and the empty catch cover
     * those cases.
     */
    public static ArrayList<App> getHideApps(Context context) {
        String hideAppsJson = getHideAppsJson(context);
        Gson gson = new Gson();
        ArrayList<App> arrayList = new ArrayList<>();
        try {
            ArrayList<App> arrayList2 = (ArrayList) gson.fromJson(hideAppsJson, new TypeToken<ArrayList<App>>() {}.getType());
            if (arrayList2 != null) {
                arrayList.addAll(arrayList2);
            }
        } catch (Exception e) {
        }
        return arrayList;
    }
    
    /**
     * Reflects only the last setIsFolderOpen call in this process.
     */
    public static boolean getIsFolderOpen() {
        return sIsFolderOpen;
    }
    
    /**
     * The default is true only on the iOS build.
     */
    public static boolean getIsShowSiderbarGuide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_show_sidebar_guide", Utilities.IS_IOS_LAUNCHER);
    }
    
    /**
     * Returns true only when the stored name equals one of four localized resource strings and is
     * not the literal "Horizontal". The "Horizontal" default therefore gives false.
     */
    public static boolean getIsVerticalOrientation(Context context) {
        String string = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_slide_orientation", "Horizontal");
        return (TextUtils.equals(context.getResources().getString(R.string.pref_drawer_orientation_vertical), string) || TextUtils.equals(context.getResources().getString(R.string.pref_drawer_orientation_n_style), string) || TextUtils.equals(context.getResources().getString(R.string.pref_drawer_orientation_vertical_category), string) || TextUtils.equals(context.getResources().getString(R.string.pref_drawer_orientation_list), string)) && !TextUtils.equals("Horizontal", string);
    }
    
    public static boolean getLauncherControlCenterEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_launcher_control_center", context.getResources().getBoolean(R.bool.enable_launcher_control_center));
    }
    
    /**
     * The fallback comes from a resource. getDockIconNum compares the result with the literal
     * "launcher_model_s10".
     */
    public static String getLauncherModel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_launcher_model", context.getString(R.string.launcher_model_default));
    }
    
    /**
     * Sets folderSize[1] to 3 on the iOS build before using it as the fallback, and that change
     * remains for later callers.
     */
    public static int getMaxFolderGridColumn(Context context) {
        int[] iArr = folderSize;
        if (Utilities.IS_IOS_LAUNCHER) {
            iArr[1] = 3;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_max_folder_grid_column_size", iArr[1]);
    }
    
    /**
     * Falls back to folderSize[0], which no shown code changes, so the value is 4.
     */
    public static int getMaxFolderGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_max_folder_grid_row_size", folderSize[0]);
    }
    
    public static boolean getNightModeEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode_enable", false);
    }
    
    public static String getNightModeEndTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_night_mode_end_time", "6:00");
    }
    
    public static boolean getNightModeRegularEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_display_dark_mode_regular", false);
    }
    
    public static String getNightModeStartTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_night_mode_start_time", "20:00");
    }
    
    /**
     * Chooses by key name. Missed-call and SMS keys fall back to the stored dock defaults, the
     * Gmail key to a fixed package-and-activity string, and the gesture keys to null. Any other
     * key returns null.
     */
    public static String getNotificationAppsPkg(Context context, String str) {
        if (str.equals("pref_more_missed_call_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_call_count_string", getNotificationDockDefaultPhoneCom(context));
        }
        if (str.equals("pref_more_unread_sms_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_sms_count_string", getNotificationDockDefaultMessageCom(context));
        }
        if (str.equals("pref_more_unread_gmail_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_gmail_count_string", "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
        }
        if (str.equals("pref_guesture_swipe_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down_string", null);
        }
        if (str.equals("pref_guesture_swipe_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_up_string", null);
        }
        if (str.equals("pref_guesture_pinch_in_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_in_string", null);
        }
        if (str.equals("pref_guesture_pinch_out_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_out_string", null);
        }
        if (str.equals("pref_guesture_desktop_double_tap_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_desktop_double_tap_string", null);
        }
        if (str.equals("pref_guesture_two_fingers_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_up_string", null);
        }
        if (str.equals("pref_guesture_two_fingers_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_down_string", null);
        }
        if (str.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_ccw_string", null);
        }
        if (str.equals("pref_guesture_two_fingers_rotate_cw_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_cw_string", null);
        }
        return null;
    }
    
    /**
     * Uses the stored dock default for SMS, or else a fixed string holding a package and an
     * activity, each followed by ";".
     */
    public static String getNotificationDockDefaultMessageCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_sms_count_dock_default", "com.android.mms;com.android.mms.ui.ConversationList;");
    }
    
    public static String getNotificationDockDefaultPhoneCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_call_count_dock_default", "com.android.contacts;com.android.contacts.activities.DialtactsActivity;");
    }
    
    public static boolean getPrefHideAppsIsSystemWide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hide_apps_system_wide", context.getResources().getBoolean(R.bool.default_pref_hide_apps_system_wide));
    }
    
    public static String getQuickSearchKeyboardStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_quick_search_keyboard_style", context.getString(R.string.quick_search_keyboard_style_a));
    }
    
    public static int getSearchBarBg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_background", 1);
    }
    
    public static int getSearchBarColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_color", -1);
    }
    
    /**
     * Values above 4 become 0, while negative values pass through unchanged; for example, 7 gives
     * 0 and 3 gives 3.
     */
    public static int getSearchBarLogo(Context context) {
        int i = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_logo", 0);
        if (i > 4) {
            return 0;
        }
        return i;
    }
    
    public static String getShowBadgeApps(Context context2) {
        return PreferenceManager.getDefaultSharedPreferences(context2).getString("pref_show_badge_app", "");
    }
    
    public static boolean getShowSearchBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_persistent_search_bar", false);
    }
    
    /**
     * Returns a boxed Boolean that is false when "SwipeUpDrawer" is unset.
     */
    public static Boolean getSwiprUpDrawer(LauncherApplication launcherApplication) {
        return Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(launcherApplication).getBoolean("SwipeUpDrawer", false));
    }
    
    public static String getThemeFileName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("theme_file_name", "");
    }
    
    public static String getThemePackageName(Context context2) {
        return PreferenceManager.getDefaultSharedPreferences(context2).getString("pref_theme_package_name", "com.model.x.launcher.androidL");
    }
    
    /**
     * Maps an effect name to a code and adds 4096. Codes 10 to 15 and 17 are unused. Example:
     * "CubeOut" gives 16, so the result is 4112, and "None" gives 4096. An unknown name or null
     * keeps i at 1 and returns 4097, the same as "Standard".
     */
    public static int getTransitionEffect(String str) {
        int i = 1;
        if ("Standard".equals(str)) {
            i = 1;
        } else if ("Tablet".equals(str)) {
            i = 2;
        } else if ("ZoomIn".equals(str)) {
            i = 3;
        } else if ("ZoomOut".equals(str)) {
            i = 4;
        } else if ("RotateUp".equals(str)) {
            i = 5;
        } else if ("RotateDown".equals(str)) {
            i = 6;
        } else if ("CylinderIn".equals(str)) {
            i = 7;
        } else if ("CylinderOut".equals(str)) {
            i = 8;
        } else if ("CubeIn".equals(str)) {
            i = 9;
        } else if ("CubeOut".equals(str)) {
            i = 16;
        } else if ("Flip".equals(str)) {
            i = 18;
        } else if ("Stack".equals(str)) {
            i = 19;
        } else if ("Accordian".equals(str)) {
            i = 20;
        } else if ("Wave".equals(str)) {
            i = 21;
        } else if ("InAndOut".equals(str)) {
            i = 22;
        } else if ("TouchWiz".equals(str)) {
            i = 23;
        } else if ("None".equals(str)) {
            i = 0;
        }
        return i + 4096;
    }
    
    public static String getWidgetClockThemeKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_widget_clock_theme_key", context.getResources().getString(R.string.pref_default_clock_widget_theme));
    }
    
    public static boolean isEnableNotificationCenter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_notification_center", context.getResources().getBoolean(R.bool.enable_notification_center));
    }
    
    /**
     * The sort mode is stored as a string so that getAppsSort can parse it back.
     */
    public static void setAppsSort(int i, Context context) {
        LauncherPrefs.getInstance(context).putString(LauncherPrefs.getDefaultName(context), "pref_apps_sort_new_second", i + "");
    }
    
    /**
     * Writes only the per-model default, so a column count the user chose under
     * pref_desktop_grid_cloumn_size still takes priority.
     */
    public static void setDesktopGridColumnDefault(int i, Context context) {
        LauncherPrefs.getInstance(context).putInt(i, LauncherPrefs.getDefaultName(context), "pref_desktop_grid_cloumn_size_default");
    }
    
    public static void setDesktopGridRowDefault(int i, Context context) {
        LauncherPrefs.getInstance(context).putInt(i, LauncherPrefs.getDefaultName(context), "pref_desktop_grid_row_size_default");
    }
    
    public static void setDesktopIconLabelColor(int i, Context context) {
        LauncherPrefs.getInstance(context).putInt(i, LauncherPrefs.getDefaultName(context), "pref_desktop_icon_label_color");
    }
    
    public static void setDesktopSearchPage(LauncherSetting launcher, String str) {
        LauncherPrefs.getInstance(launcher).putString(LauncherPrefs.getDefaultName(launcher), "pref_search_page_style", str);
    }
    
    public static void setDesktopStatusDarkIcon(ContextWrapper contextWrapper, boolean z) {
        LauncherPrefs.getInstance(contextWrapper).putBoolean(LauncherPrefs.getDefaultName(contextWrapper), "pref_desktop_status_dark_icon", z);
    }
    
    public static void setDockBgColor(int i, Context context) {
        LauncherPrefs.getInstance(context).putInt(i, LauncherPrefs.getDefaultName(context), "pref_dock_background_color");
    }
    
    /**
     * Stores the count as a decimal string, the format that getDockIconNum parses.
     */
    public static void setDockIconNum(int i, Context context) {
        LauncherPrefs.getInstance(context).putString(LauncherPrefs.getDefaultName(context), "pref_dock_icons", i + "");
    }
    
    public static void setDockIsGuesturesDock(Launcher launcher, boolean z) {
        LauncherPrefs.getInstance(launcher).putBoolean(LauncherPrefs.getDefaultName(launcher), "pref_dock_app_up_and_down_enable", z);
    }
    
    /**
     * The margin is stored as the caller's raw text with apply(), so getDockWidthMargin throws if
     * that text is not a number.
     */
    public static void setDockWidthMargin(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_dock_width_margin", str).apply();
    }
    
    /**
     * Also sets the drawer label color: "Default" and "Transparent" set -1, and "Light" and "Dark"
     * set -16777216. Any other style keeps the current color, with 100 as the marker for "no
     * change". Example: "Blur wallpaper" gives 100, so only the style is stored. Both writes share
     * one commit.
     */
    public static void setDrawerBgColorStyle(Context context, String str) {
        int i;
        if (!TextUtils.equals(str, "Default")) {
            if (TextUtils.equals(str, "Light") || TextUtils.equals(str, "Dark")) {
                i = -16777216;
            } else if (!TextUtils.equals(str, "Transparent")) {
                i = 100;
            } else {
                i = -1;
            }
        } else {
            i = -1;
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (i != 100) {
            edit.putInt("pref_drawer_icon_label_color", i);
        }
        edit.putString("pref_drawer_bg_color_style", str).commit();
    }
    
    /**
     * The caller chooses the key; getDrawerDefaultSize reads it back, with 0 as the fallback.
     */
    public static void setDrawerDefaultSize(Context context, int i, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(str, i).commit();
    }
    
    /**
     * Flips the stored drawer-folders value. It reads through the default preferences, where unset
     * means false, and writes the opposite through LauncherPrefs, so the first call stores true.
     */
    public static void setDrawerFolderChange(Context context) {
        boolean z = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_folders", false);
        LauncherPrefs prefs = LauncherPrefs.getInstance(context);
        String prefsName = LauncherPrefs.getDefaultName(context);
        prefs.putBoolean(prefsName, "pref_drawer_folders", !z);
    }
    
    public static void setFolderAutoColor(LauncherApplication launcherApplication, String str) {
        LauncherPrefs.getInstance(launcherApplication).putString(LauncherPrefs.getDefaultName(launcherApplication), "pref_folder_auto_color", str);
    }
    
    public static void setFolderBackgroundColor(int i, Context context) {
        LauncherPrefs.getInstance(context).putInt(i, LauncherPrefs.getDefaultName(context), "pref_folder_background_color");
    }
    
    public static void setFolderIconLabelColor(int i, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_folder_icon_label_color", i).commit();
    }
    
    public static void setFolderPreviewBackgroundColor(int i, Context context) {
        LauncherPrefs.getInstance(context).putInt(i, LauncherPrefs.getDefaultName(context), "pref_folder_preview_background_color");
    }
    
    /**
     * An empty set removes the key, so the getter then returns its new empty default. A null set
     * throws NullPointerException at size(). The write is committed synchronously.
     */
    public static void setFolderSortSet(Context context, Set<String> set) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int size = set.size();
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        (size > 0 ? edit.putStringSet("pref_sort_folder_set", set) : edit.remove("pref_sort_folder_set")).commit();
    }
    
    /**
     * Stores the caller's value under the caller's key; there is no fixed key here.
     */
    public static void setGuestureAction(Context context, String str, String str2) {
        LauncherPrefs prefs = LauncherPrefs.getInstance(context);
        String prefsName = LauncherPrefs.getDefaultName(context);
        prefs.putString(prefsName, str, str2);
    }
    
    /**
     * Parses the JSON into App objects only for the LauncherModel cleanup, and then stores the
     * original string unchanged. Malformed JSON passes a null list to both model calls. Shortcut
     * removal runs before folder removal, with true as the folder flag, and the in-desktop flag is
     * stored last.
     */
    public static void setHideAppsJson(Context context, String str, boolean z) {
        ArrayList arrayList;
        Gson gson = new Gson();
        try {
            arrayList = (ArrayList) gson.fromJson(str, new TypeToken<ArrayList<App>>() {}.getType());
        } catch (Exception e) {
            arrayList = null;
        }
        LauncherModel.removeShortcutByHideSystemWide(context, arrayList);
        LauncherModel.removeFoldersByHideOrPfolderSave(context, arrayList, true);
        LauncherPrefs prefs = LauncherPrefs.getInstance(context);
        String prefsName = LauncherPrefs.getDefaultName(context);
        prefs.putString(prefsName, "pref_hide_apps_new", str);
        prefs.putBoolean(prefsName, "pref_hide_apps_in_desktop", z);
    }
    
    /**
     * Writes to the "AppStartFirstActions" store, not to the default store name used by most
     * setters.
     */
    public static void setIsFirstRunWelcome(Context context, boolean z) {
        LauncherPrefs prefs = LauncherPrefs.getInstance(context);
        prefs.putBoolean("AppStartFirstActions", "IsFirstRunWelcome", z);
    }
    
    public static void setIsFolderOpen(boolean z) {
        sIsFolderOpen = z;
    }
    
    /**
     * The Boolean is unboxed, so a null argument throws NullPointerException before anything is
     * written.
     */
    public static void setIsTodoistWidget(Context context, Boolean bool) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_is_todoist_widget", bool.booleanValue()).commit();
    }
    
    /**
     * The value comes first and the key second. The missed-call, SMS and Gmail keys also switch on
     * the matching static toggle in LauncherSetting and then return. The gesture keys are only
     * stored, and an unknown key writes nothing.
     */
    public static void setNotificationAppsPkg(Context context, String str, String str2) {
        LauncherPrefs prefs = LauncherPrefs.getInstance(context);
        String prefsName = LauncherPrefs.getDefaultName(context);
        if (str2.equals("pref_more_missed_call_count_string")) {
            prefs.putString(prefsName, "pref_more_missed_call_count_string", str);
            LauncherSetting.mMissedCallCount.setChecked(true);
            return;
        }
        if (str2.equals("pref_more_unread_sms_count_string")) {
            prefs.putString(prefsName, "pref_more_unread_sms_count_string", str);
            LauncherSetting.mUnreadSMSCount.setChecked(true);
            return;
        }
        if (str2.equals("pref_more_unread_gmail_count_string")) {
            prefs.putString(prefsName, "pref_more_unread_gmail_count_string", str);
            LauncherSetting.mUnreadGmailCount.setChecked(true);
            return;
        }
        if (str2.equals("pref_guesture_swipe_down_string")) {
            prefs.putString(prefsName, "pref_guesture_swipe_down_string", str);
        } else if (str2.equals("pref_guesture_swipe_up_string")) {
            prefs.putString(prefsName, "pref_guesture_swipe_up_string", str);
        } else if (str2.equals("pref_guesture_pinch_in_string")) {
            prefs.putString(prefsName, "pref_guesture_pinch_in_string", str);
        } else if (str2.equals("pref_guesture_pinch_out_string")) {
            prefs.putString(prefsName, "pref_guesture_pinch_out_string", str);
        } else if (str2.equals("pref_guesture_desktop_double_tap_string")) {
            prefs.putString(prefsName, "pref_guesture_desktop_double_tap_string", str);
        } else if (str2.equals("pref_guesture_two_fingers_up_string")) {
            prefs.putString(prefsName, "pref_guesture_two_fingers_up_string", str);
        } else if (str2.equals("pref_guesture_two_fingers_down_string")) {
            prefs.putString(prefsName, "pref_guesture_two_fingers_down_string", str);
        } else if (str2.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            prefs.putString(prefsName, "pref_guesture_two_fingers_rotate_ccw_string", str);
        } else if (str2.equals("pref_guesture_two_fingers_rotate_cw_string")) {
            prefs.putString(prefsName, "pref_guesture_two_fingers_rotate_cw_string", str);
        }
    }
    
    /**
     * Uses the "ios_remove_pref" store, the same one getOS14RemoveAppsComponentName reads.
     */
    public static void setOS14RemoveAppsComponentName(Context context, String str) {
        LauncherPrefs.getInstance(context).putString("ios_remove_pref", "pref_os14_remove_apps", str);
    }
    
    /**
     * Stores the page indicator color under the pref_weather_widget_color key, which is also what
     * switchLauncherModel overwrites with -1.
     */
    public static void setPageIndicatorColor(int i, Context context) {
        LauncherPrefs.getInstance(context).putInt(i, LauncherPrefs.getDefaultName(context), "pref_weather_widget_color");
    }
    
    public static void setPrefHadChangeTheme(Context context, boolean z) {
        LauncherPrefs.getInstance(context).putBoolean(LauncherPrefs.getDefaultName(context), "pref_had_change_theme", z);
    }
    
    /**
     * Works like setHideAppsJson with two differences: folder removal runs first, with false as
     * its flag, followed by shortcut removal, and no in-desktop flag is stored.
     */
    public static void setPrivateFolderAppsJson(Context context, String str) {
        ArrayList<App> arrayList;
        Gson gson = new Gson();
        try {
            arrayList = (ArrayList) gson.fromJson(str, new TypeToken<ArrayList<App>>() {}.getType());
        } catch (Exception e) {
            arrayList = null;
        }
        LauncherModel.removeFoldersByHideOrPfolderSave(context, arrayList, false);
        LauncherModel.removeShortcutByHideSystemWide(context, arrayList);
        LauncherPrefs.getInstance(context).putString(LauncherPrefs.getDefaultName(context), "pref_private_folder_apps", str);
    }
    
    public static void setQuickSearchKeyboardStyle(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_quick_search_keyboard_style", str).commit();
    }
    
    /**
     * Committed synchronously; setNightModeEnable, switchLauncherModel and restorePrefValue all
     * change this color.
     */
    public static void setSearchBarColor(int i, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_search_bar_color", i).commit();
    }
    
    public static void setShortcutDeskLock(int i, Context context) {
        LauncherPrefs prefs = LauncherPrefs.getInstance(context);
        String prefsName = LauncherPrefs.getDefaultName(context);
        prefs.putInt(i, prefsName, "pref_shortcut_desk_lock");
    }
    
    /**
     * A null name is stored as "", so clearing it and never setting it read the same in
     * getThemeFileName.
     */
    public static void setThemeFileName(Context context, String str) {
        LauncherPrefs.getInstance(context).putString(LauncherPrefs.getDefaultName(context), "theme_file_name", str == null ? "" : str);
    }
    
    /**
     * getThemePackageName falls back to the same androidL package that switchLauncherModel writes
     * for the normal model.
     */
    public static void setThemePackageName(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_theme_package_name", str).commit();
    }
    
    public static void setWallpaperIsLight(Context context, String str) {
        LauncherPrefs prefs = LauncherPrefs.getInstance(context);
        String prefsName = LauncherPrefs.getDefaultName(context);
        prefs.putString(prefsName, "pref_wallpaper_is_light", str);
    }
    
    /**
     * The Boolean is unboxed before the write, so a null argument throws NullPointerException.
     */
    public static void setWeatherIcon(LauncherApplication launcherApplication, Boolean bool) {
        LauncherPrefs prefs = LauncherPrefs.getInstance(launcherApplication);
        String prefsName = LauncherPrefs.getDefaultName(launcherApplication);
        prefs.putBoolean(prefsName, "weather_icon_color", bool.booleanValue());
    }
}
