package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.ColorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prefs.LauncherPrefs;

/**
 * Colour and exception helpers shared by the utilities.
 */
public final class ColorLuminance {

    /** Attaches suppressed to target where the runtime supports it. */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        android.support.v4.media.e.addSuppressed(target, suppressed);
    }

    /** The relative luminance of color, 0 for black to 1 for white. */
    public static double calculateLuminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    /** The folder of the wallpaper wall's photos. */
    private static File wallDir(Context context) {
        File dir = new File(context.getFilesDir(), "wallpaper_wall");
        // Called before every copy and listing so the folder exists; mkdirs does nothing when it
        // already does.
        dir.mkdirs();
        return dir;
    }

    /** Copies the image into the wallpaper wall's folder as wallpaper_image_*; its path, or null. */
    public static String copyImage(Context context, Uri uri) {
        // The file is named wallpaper_image_<ms>_<hash>. The time and the URI hash keep copies
        // made in the same millisecond apart.
        return copyImage(context, uri, new File(wallDir(context), "wallpaper_image_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode())));
    }

    /** Copies the image into the file; its path, or null. */
    public static String copyImage(Context context, Uri uri, File file) {
        // A failure to open either stream, a null input stream or a read error ends in the catch
        // below.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Stops at the end of the stream, where read returns -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial copy so loadImagePaths doesn't list it.
            file.delete();
            return null;
        }
    }

    /** The wallpaper wall's photos, oldest first. */
    public static List<String> loadImagePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        // The filter skips other files in the folder. listFiles returns null when the folder can't
        // be read, and the result is then empty.
        File[] files = wallDir(context).listFiles((dir, name) -> name.startsWith("wallpaper_image_"));
        if (files != null) {
            // Ties in modification time fall back to name order, so the order is the same on every
            // call.
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()) != 0
                    ? Long.compare(a.lastModified(), b.lastModified()) : a.getName().compareTo(b.getName()));
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /** How long each photo of the wall stays, in ms; -1 changes it on a tap. */
    public static void saveInterval(Context context, long interval) {
        LauncherPrefs.getInstance(context).putLong("wallpaper_wall_prefs", interval, "interval_times");
    }
}
