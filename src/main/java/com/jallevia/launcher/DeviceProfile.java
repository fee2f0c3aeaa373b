package com.jallevia.launcher;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.jallevia.launcher.setting.data.SettingData;

/**
 * Sizes that follow from the device's screen and the grid settings.
 */
public class DeviceProfile {
    /** The size of the desktop's icon labels, in sp. */
    public final float desktopTextSize = 13f;
    public final int availableWidthPx;
    public final int availableHeightPx;
    public final int searchBarHeightPx;
    /** The largest folder grid. */
    public int folderNumRows;
    public int folderNumColumns = 3;
    /** The drawer's grid, upright and sideways. */
    public int allAppsPortraitGridNumRows;
    public int allAppsPortraitGridNumCols;
    public int allAppsLandscapeGridNumRows;
    public int allAppsLandscapeGridNumCols;

    DeviceProfile(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // These are the display's current size, so they follow orientation and are read once, at
        // construction.
        availableWidthPx = dm.widthPixels;
        availableHeightPx = dm.heightPixels;
        // This is 48 dp in pixels, rounded. For example, density 2.75 gives 132 px.
        searchBarHeightPx = Math.round(48 * dm.density);
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Each grid size is read only here, so a later preference change needs a new
        // DeviceProfile. The keys must match the stored ones exactly, spelling included.
        folderNumRows = prefs.getInt("pref_max_folder_grid_row_size", 4);
        allAppsPortraitGridNumRows = prefs.getInt("pref_drawer_grid_row_size", 6);
        allAppsPortraitGridNumCols = prefs.getInt("pref_drawer_grid_cloumn_size", 4);
        allAppsLandscapeGridNumRows = prefs.getInt("pref_drawer_landscape_grid_row_size", 3);
        allAppsLandscapeGridNumCols = prefs.getInt("pref_drawer_landscape_grid_cloumn_size", 6);
    }
}
