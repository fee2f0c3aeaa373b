/*
 * Loads the current user's launchable apps into an in-memory list, and reads, seeds and edits the
 * workspace rows kept by the launcher's content provider. On a first start, loadAllApps has to run
 * before loadWorkspace, because the all-apps shortcuts are laid out from mBgAllAppsList.
 * loadWorkspace reads the favorites rows, then acts on two one-time flags that the provider's
 * database helper sets when it creates a new database, and clears each flag after use. The removal
 * helpers re-read every row and delete those whose component matches a given app, chosen by
 * whether the row sits in a folder.
 */
package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;

import com.jallevia.launcher.compat.UserHandleCompat;
import com.jallevia.launcher.hideapps.App;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * What the launcher shows: the apps, loaded from the system, and the workspace items, kept by
 * LauncherProvider.
 */
public class LauncherModel {
    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_APPWIDGET = 4;
    public static final int ITEM_TYPE_CUSTOM_APPWIDGET = 5;

    /**
     * Row URIs are this plus "/<id>", which the provider narrows to that single row.
     */
    static final Uri FAVORITES = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/" + LauncherProvider.TABLE_FAVORITES);

    /** The widgets a new workspace starts with: id, cellX, cellY, spanX, spanY. */
    private static final int[][] DEFAULT_WIDGETS = {{8089, 0, 0, 4, 1}, {8022, 0, 1, 4, 2}};

    /**
     * Shared across threads, so loadAllApps only touches its data while holding its lock.
     */
    public final AllAppsList mBgAllAppsList = new AllAppsList();

    /** Loads the launchable apps of this user into mBgAllAppsList. */
    void loadAllApps(Context context) {
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        synchronized (mBgAllAppsList) {
            // Cleared first so that a reload replaces the list instead of appending duplicates.
            mBgAllAppsList.data.clear();
            // A null package asks LauncherApps for the launcher activities of every package
            // installed for this user.
            for (LauncherActivityInfo info : launcherApps.getActivityList(null, Process.myUserHandle())) {
                AppInfo app = new AppInfo();
                app.componentName = info.getComponentName();
                app.title = info.getLabel();
                app.user = UserHandleCompat.fromUser(info.getUser());
                app.iconBitmap = LauncherAppState.getInstance(context).getIconCache().getIcon(app.componentName);
                mBgAllAppsList.data.add(app);
            }
        }
    }

    /**
     * The workspace items. A new database first gets the default widgets and then, on the free
     * cells of as many screens as it takes, a shortcut of every app.
     */
    ArrayList<ItemInfo> loadWorkspace(Context context, int countX, int countY) {
        ContentResolver resolver = context.getContentResolver();
        // The query opens the database, which flags a new one.
        ArrayList<ItemInfo> items = readFavorites(resolver);
        // Read only after the query above, so on a first start the flags written while the
        // database was created are already set.
        SharedPreferences flags = context.getSharedPreferences(LauncherProvider.PREFS, 0);
        if (flags.getBoolean("EMPTY_DATABASE_CREATED", false)) {
            for (int[] widget : DEFAULT_WIDGETS) {
                LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(widget[0], ITEM_TYPE_CUSTOM_APPWIDGET);
                info.cellX = widget[1];
                info.cellY = widget[2];
                info.spanX = widget[3];
                info.spanY = widget[4];
                // Each widget gets its row id from addItemToDatabase and joins items, so the
                // free-cell search below treats its cells as taken.
                addItemToDatabase(context, info);
                items.add(info);
            }
            // Cleared with commit, which writes synchronously, so a later load does not add the
            // default widgets again.
            flags.edit().putBoolean("EMPTY_DATABASE_CREATED", false).commit();
        }
        if (flags.getBoolean("NEED_ADD_ALLAPPS_SHORTCUT", false)) {
            // Keys are "screen:x:y", one for each cell covered by any item read or added so far; a
            // 4 x 2 widget at 0,1 on screen 0 marks the eight cells 0:0:1 through 0:3:2.
            HashSet<String> taken = new HashSet<>();
            for (ItemInfo item : items) {
                for (int x = item.cellX; x < item.cellX + item.spanX; x++) {
                    for (int y = item.cellY; y < item.cellY + item.spanY; y++) {
                        taken.add(item.screenId + ":" + x + ":" + y);
                    }
                }
            }
            // cell is one running index over all screens in reading order: screen = cell /
            // perPage, x = cell % countX, y = (cell % perPage) / countX. On a 4 x 5 grid, cell 23
            // is screen 1, x 3, y 0.
            int perPage = countX * countY;
            int cell = 0;
            for (AppInfo app : mBgAllAppsList.data) {
                // cell only grows, so each app lands on a distinct free cell after the previous
                // one, and new screens open as the index passes perPage.
                while (taken.contains(cell / perPage + ":" + cell % countX + ":" + cell % perPage / countX)) {
                    cell++;
                }
                ShortcutInfo shortcut = new ShortcutInfo();
                shortcut.itemType = ITEM_TYPE_APPLICATION;
                shortcut.title = app.title;
                shortcut.componentName = app.componentName;
                // The same launcher intent the system uses to start an app, so the stored URI
                // parses back to this component in readFavorites.
                shortcut.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(app.componentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shortcut.screenId = cell / perPage;
                shortcut.cellX = cell % countX;
                shortcut.cellY = cell % perPage / countX;
                addItemToDatabase(context, shortcut);
                items.add(shortcut);
                // Steps past the cell just filled so the next app can't reuse it.
                cell++;
            }
            // Cleared only after every shortcut is stored, so this placement runs once per new
            // database.
            flags.edit().putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", false).commit();
        }
        return items;
    }

    /**
     * Builds one ItemInfo per favorites row: widget rows keep their widget id, and all other rows
     * become shortcuts whose component comes from the stored intent URI.
     */
    private static ArrayList<ItemInfo> readFavorites(ContentResolver resolver) {
        ArrayList<ItemInfo> items = new ArrayList<>();
        try (Cursor c = resolver.query(FAVORITES, null, null, null, null)) {
            while (c.moveToNext()) {
                int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                ItemInfo item;
                if (itemType == ITEM_TYPE_APPWIDGET || itemType == ITEM_TYPE_CUSTOM_APPWIDGET) {
                    item = new LauncherAppWidgetInfo(c.getInt(c.getColumnIndexOrThrow("appWidgetId")), itemType);
                } else {
                    ShortcutInfo shortcut = new ShortcutInfo();
                    // A row with no intent, or one that fails to parse, is left out of the list;
                    // its row stays in the table.
                    try {
                        shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
                    } catch (URISyntaxException | NullPointerException e) {
                        continue;
                    }
                    shortcut.componentName = shortcut.intent.getComponent();
                    item = shortcut;
                }
                item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                item.itemType = itemType;
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                items.add(item);
            }
        }
        return items;
    }

    /** Stores a new item and gives it its id. */
    public static void addItemToDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("itemType", item.itemType);
        // Stored as text, or as null when the item has no title.
        values.put("title", item.title == null ? null : item.title.toString());
        values.put("container", item.container);
        values.put("screen", item.screenId);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        if (item instanceof LauncherAppWidgetInfo) {
            values.put("appWidgetId", ((LauncherAppWidgetInfo) item).appWidgetId);
        } else if (item.getIntent() != null) {
            values.put("intent", item.getIntent().toUri(0));
        }
        // The provider answers with favorites/<new id>, and its last segment becomes the item's
        // id; later updates and deletes find the row through it.
        Uri row = context.getContentResolver().insert(FAVORITES, values);
        item.id = Long.parseLong(row.getLastPathSegment());
    }

    /** Stores the item's label, changed by the icon menu's Edit, in its row. */
    public static void updateItemTitle(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("title", item.title.toString());
        // Addressed as favorites/<id>, so only the title column of that one row changes.
        context.getContentResolver().update(android.content.ContentUris.withAppendedId(FAVORITES, item.id), values, null, null);
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        // Matches the single row with this id; an item never stored matches nothing.
        context.getContentResolver().delete(FAVORITES, "_id = ?", new String[]{String.valueOf(item.id)});
    }

    /** Deletes the apps kept in the folder. */
    public static void deleteFolderContentsFromDatabase(Context context, FolderInfo folder) {
        // First removes every row whose container is the folder's id, then the folder's own row.
        context.getContentResolver().delete(FAVORITES, "container = ?", new String[]{String.valueOf(folder.id)});
        deleteItemFromDatabase(context, folder);
    }

    /** Takes the shortcuts of the given apps off the desktop and the dock. */
    public static void removeShortcutByHideSystemWide(Context context, ArrayList<App> apps) {
        removeShortcuts(context, apps, false);
    }

    /**
     * Takes the given apps out of folders, where they would still show once hidden or moved into
     * the private folder.
     */
    public static void removeFoldersByHideOrPfolderSave(Context context, ArrayList<App> apps, boolean hide) {
        removeShortcuts(context, apps, true);
    }

    /**
     * Reads all rows once, then for each app deletes the rows of its component whose container is
     * above 0 when inFolders is true, or 0 and below when it is false. A null list does nothing.
     */
    private static void removeShortcuts(Context context, ArrayList<App> apps, boolean inFolders) {
        if (apps == null) {
            return;
        }
        ArrayList<ItemInfo> favorites = readFavorites(context.getContentResolver());
        for (App app : apps) {
            // The stored component string is parsed as "package/class"; one that can't be parsed
            // is skipped.
            ComponentName component = ComponentName.unflattenFromString(app.getComponentName());
            if (component == null) {
                continue;
            }
            for (ItemInfo item : favorites) {
                if (component.equals(item.componentName) && (item.container > 0) == inFolders) {
                    deleteItemFromDatabase(context, item);
                }
            }
        }
    }
}
