/*
 * Serves two SQLite tables through a content provider, using a URI's first path segment as the
 * table and an optional second segment as a row id. Query, insert, update and delete all pass
 * through table(), which rejects other names, and all but insert pass through where() and
 * whereArgs() to add the row filter. Creating the database sets two flags in the provider's own
 * preference file, which the launcher model reads and clears on its next workspace load. Two
 * static helpers sit alongside: one lists the desktop apps with icons, the other writes default
 * preferences from a raw JSON resource.
 */
package com.jallevia.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.model.x.launcher.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The launcher's items and workspace screens, in the SQLite database launcher.db:
 * content://com.model.x.launcher.settings/favorites and .../workspaceScreens. A URI with
 * notify=false changes rows without telling observers.
 */
public class LauncherProvider extends ContentProvider {
    public static final String AUTHORITY = "com.model.x.launcher.settings";
    public static final String TABLE_FAVORITES = "favorites";
    public static final String TABLE_WORKSPACE_SCREENS = "workspaceScreens";
    /** The file of the provider's own flags, such as EMPTY_DATABASE_CREATED. */
    public static final String PREFS = "com.model.x.launcher.prefs";

    private DatabaseHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI, row URIs included, is typed as a directory of its table.
        return "vnd.android.cursor.dir/" + table(uri);
    }

    private static String table(Uri uri) {
        // Only the first path segment names the table, so "favorites/12" still maps to favorites.
        String table = uri.getPathSegments().get(0);
        if (!TABLE_FAVORITES.equals(table) && !TABLE_WORKSPACE_SCREENS.equals(table)) {
            throw new IllegalArgumentException("Unknown table: " + uri);
        }
        return table;
    }

    /** A row URI (favorites/<id>) narrows the selection to its row. */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        // Selection "container = ?" on favorites/12 becomes "(container = ?) AND _id = ?"; the
        // brackets stop an OR in the caller's selection from escaping the row filter.
        return TextUtils.isEmpty(selection) ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        // The row id is appended last so it binds to the "_id = ?" that where() puts at the end;
        // args {"5"} with favorites/12 become {"5", "12"}.
        String[] args = selectionArgs == null ? new String[1] : java.util.Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
        args[args.length - 1] = uri.getPathSegments().get(1);
        return args;
    }

    private void notifyChange(Uri uri) {
        // Any value other than exactly "false", including no parameter at all, sends the
        // notification.
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mOpenHelper.getReadableDatabase().query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
        // Lets the returned cursor hear later notifyChange calls on the same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mOpenHelper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure; callers then get null and no notification
        // is sent.
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        // The new id becomes the URI's last segment, which LauncherModel.addItemToDatabase parses.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
        // Observers are told only when at least one row actually changed.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /**
     * The apps on the desktop, in reading order, with their icons from the given cache (which
     * makes them in its theme).
     */
    public static ArrayList<AppInfo> getFavoritedApps(Context context, IconCache iconCache) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        // Selects only desktop rows that have a stored intent, sorted by screen, then row, then
        // column.
        try (Cursor c = context.getContentResolver().query(LauncherModel.FAVORITES, new String[]{"title", "intent"},
                "intent IS NOT NULL AND container = ?", new String[]{String.valueOf(ItemInfo.CONTAINER_DESKTOP)}, "screen, cellY, cellX")) {
            while (c.moveToNext()) {
                try {
                    AppInfo app = new AppInfo();
                    app.title = c.getString(0);
                    // Rows whose intent fails to parse are skipped by the catch below; rows whose
                    // intent has no component are skipped here.
                    app.componentName = android.content.Intent.parseUri(c.getString(1), 0).getComponent();
                    if (app.componentName != null) {
                        app.iconBitmap = iconCache.getIcon(app.componentName);
                        apps.add(app);
                    }
                } catch (java.net.URISyntaxException ignored) {
                }
            }
        }
        return apps;
    }

    /**
     * Writes the default preferences of res/raw/default_preferences.json: those under "common",
     * then those of launcherModel (which may be null). Without overwrite, a key already set keeps
     * its value.
     */
    public static void preSetDefaultPreferences(Context context, String launcherModel, boolean overwrite) throws IOException, JSONException {
        JSONObject defaults;
        try (InputStream in = context.getResources().openRawResource(R.raw.default_preferences)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                text.write(buffer, 0, n);
            }
            defaults = new JSONObject(text.toString("UTF-8"));
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // "common" goes first, so a key in both groups ends with launcherModel's value; contains()
        // checks stored preferences, not this editor, so that holds without overwrite too.
        for (String group : new String[]{"common", launcherModel}) {
            // A null or empty model name, or a group absent from the JSON, is skipped.
            JSONObject values = TextUtils.isEmpty(group) ? null : defaults.optJSONObject(group);
            if (values == null) {
                continue;
            }
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!overwrite && prefs.contains(key)) {
                    continue;
                }
                Object value = values.get(key);
                // JSON booleans and ints keep their types; other numbers, such as doubles or
                // longs, are stored as floats, and anything else, nested objects included, as its
                // string.
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Number) {
                    editor.putFloat(key, ((Number) value).floatValue());
                } else {
                    editor.putString(key, value.toString());
                }
            }
        }
        // Every key is written in one synchronous commit.
        editor.commit();
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        private final Context mContext;

        DatabaseHelper(Context context) {
            super(context, "launcher.db", null, 1);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // appWidgetId defaults to -1 for rows that are not widgets.
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
                    + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER,"
                    + " appWidgetId INTEGER NOT NULL DEFAULT -1)");
            db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER PRIMARY KEY, screenRank INTEGER)");
            // The model fills a new database with the default workspace and all apps.
            mContext.getSharedPreferences(PREFS, 0).edit().putBoolean("EMPTY_DATABASE_CREATED", true)
                    .putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", true).commit();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
