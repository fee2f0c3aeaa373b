/*
 * Fakes the device's image library for Robolectric tests. add records an id's colour and registers
 * an 8x8 PNG of that colour as the stream the shadow resolver returns for that id's MediaStore
 * URI. query lists the recorded ids as rows. The selection, arguments and sort order are ignored,
 * and writes change nothing.
 */
package oswidget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the device's images (MediaStore's "media" authority), each a solid colour by id, in two albums. */
public class MediaImagesProvider extends ContentProvider {
    /**
     * Shared by add and query and keyed by image id, so query can walk the ids in descending
     * order; adding an id again replaces its colour.
     */
    public static final TreeMap<Long, Integer> COLORS = new TreeMap<>();

    /** Adds an image of one colour; its content is read through the content resolver. */
    public static void add(long id, int color) {
        COLORS.put(id, color);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The supplier builds a fresh stream from the PNG bytes on every call, so each read of the
        // image starts at its first byte.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), () -> new ByteArrayInputStream(png.toByteArray()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A null projection gives just the _id column; any column other than _id or
        // bucket_display_name stays null in every row.
        String[] columns = projection == null ? new String[]{"_id"} : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        // With ids 4 and 7, the rows are 7 in Screenshots and then 4 in Camera, because the parity
        // of the id picks the bucket.
        for (Long id : COLORS.descendingKeySet()) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].equals("_id")) row[i] = id;
                else if (columns[i].equals("bucket_display_name")) row[i] = id % 2 == 0 ? "Camera" : "Screenshots";
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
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
