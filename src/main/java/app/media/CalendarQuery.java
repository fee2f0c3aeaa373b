package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Calendar queries whose selection, arguments and order come in a Bundle.
 */
public final class CalendarQuery {

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        // The Bundle form of query needs Android 8; the null means the query cannot be cancelled.
        return resolver.query(uri, projection, queryArgs, null);
    }
}
