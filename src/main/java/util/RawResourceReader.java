package util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The text of a raw resource, such as a shader's source. */
public final class RawResourceReader {

    public static String readText(int resId, Context context) {
        // The stream is closed here; a read failure gives null, so callers check for it.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return readText(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** All the stream's text, as UTF-8; the caller closes the stream. */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            text.write(buffer, 0, n);
        }
        return text.toString("UTF-8");
    }
}
