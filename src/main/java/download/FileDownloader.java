/*
 * Both helpers print the IOException and return false rather than throw. download streams a URL
 * into a file in 8 KB chunks and reports a percentage to the listener as bytes arrive, then 100 at
 * the end. unzip writes each zip entry beneath a folder and creates parent folders as it goes.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a store file (a theme's zip, a wallpaper) with its progress, and unpacks a theme.
 */
public final class FileDownloader {
    /** False when the file could not be had; a partial file is removed. */
    public static boolean download(String url, File file, ProgressListener listener) {
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // It is -1 when the server sends no length; then no percentage is reported while
            // reading, only the final 100.
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The product is taken in long, so large files do not overflow. For example,
                    // 4096 of 8192 bytes gives 409600 / 8192 = 50.
                    if (total > 0) listener.onProgress((int) (done * 100 / total));
                }
            } finally {
                connection.disconnect();
            }
            listener.onProgress(100);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A failure partway leaves a partial file, which is deleted so it is not taken for a
            // whole download.
            file.delete();
            return false;
        }
    }

    /** Unpacks the zip into the folder; entries that would leave the folder are refused. */
    public static boolean unzip(File zip, File dir) {
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            dir.mkdirs();
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                // Canonical paths resolve ".." parts, so an entry such as ../x is skipped. The
                // added separator stops a sibling folder whose name starts with dir's name from
                // passing the prefix test.
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
