/*
 * Inserts and queries go straight to one in-memory SQLite table whose columns match those the
 * calendar tests write. Every URI maps to that table. Delete and update change nothing and return
 * 0, and getType returns null.
 */
package calendar.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** Test helper: the system calendar's events table, in memory. */
public class CalendarEventsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database that lives as long as this provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (title TEXT, calendar_color TEXT, dtstart INTEGER, dtend INTEGER, rrule TEXT, duration TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The URI is ignored. Projection, selection, arguments and sort order pass through, with
        // no grouping.
        return db.query("events", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        db.insert("events", null, values);
        // Returns the incoming URI rather than a URI for the new row.
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
