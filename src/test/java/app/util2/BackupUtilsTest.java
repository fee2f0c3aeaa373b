/*
 * Robolectric tests for the functions in BackupUtilsKt: backup and restore of the launcher
 * database and preferences, and pruning to ten backup folders. They also cover JPEG orientation
 * read from a stream that delivers one byte per read, swipe angles, and palette text colour. The
 * backup tests point FileUtil.DATA_LAUNCHER_PATH at the parent of the test data folder. A symlink
 * named after the package makes that path plus the package name resolve to the real data folder.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.jallevia.launcher.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BackupUtilsTest {

    @Test
    public void backupCopiesDatabaseAndPrefsAndRestoreBringsThemBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // On a device the app's data folder is DATA_LAUNCHER_PATH + package; here it is linked so.
        File dataDir = new File(activity.getApplicationInfo().dataDir);
        File link = new File(dataDir.getParentFile(), activity.getPackageName());
        Files.createSymbolicLink(link.toPath(), dataDir.toPath());
        FileUtil.DATA_LAUNCHER_PATH = dataDir.getParent() + "/";
        // An empty launcher.db and a written preferences file give the backup both kinds of file
        // to copy.
        activity.openOrCreateDatabase("launcher.db", Context.MODE_PRIVATE, null).close();
        SharedPreferences prefs = activity.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE);
        prefs.edit().putString("theme", "dark").commit();

        // The backup goes into a folder named first under the base backup path. Files keep their
        // own names, and a success toast is shown.
        BackupUtilsKt.backupData(activity, "first");

        File backup = new File(FileUtil.getBaseBackupPath(), "first");
        assertTrue(new File(backup, "launcher.db").isFile());
        assertTrue(new File(backup, "launcher_settings.xml").isFile());
        assertEquals(activity.getString(com.model.x.launcher.R.string.pref_success), ShadowToast.getTextOfLatestToast());

        File prefsFile = new File(dataDir, "shared_prefs/launcher_settings.xml");
        // The preferences file is deleted before restoring. Reading "dark" back from disk shows
        // that restore wrote the file again.
        prefsFile.delete();
        BackupUtilsKt.restoreData(activity, backup);
        assertTrue(new String(Files.readAllBytes(prefsFile.toPath())).contains("dark"));
    }

    @Test
    public void backupKeepsTheNewestTen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dataDir = new File(activity.getApplicationInfo().dataDir);
        Files.createSymbolicLink(new File(dataDir.getParentFile(), activity.getPackageName()).toPath(), dataDir.toPath());
        FileUtil.DATA_LAUNCHER_PATH = dataDir.getParent() + "/";
        activity.openOrCreateDatabase("launcher.db", Context.MODE_PRIVATE, null).close();
        activity.getSharedPreferences("p", Context.MODE_PRIVATE).edit().putInt("a", 1).commit();
        File base = new File(FileUtil.getBaseBackupPath());
        // Ten folders are given rising modification times, from old0 at 1,000,000 ms up to old9 at
        // 10,000,000 ms.
        for (int i = 0; i < 10; i++) {
            File old = new File(base, "old" + i);
            old.mkdirs();
            old.setLastModified(1_000_000L * (i + 1));
        }

        // After an eleventh backup the count stays at 10. old0, the oldest by modification time,
        // is the one removed.
        BackupUtilsKt.backupData(activity, "new");

        assertEquals(10, base.list().length);
        assertFalse(new File(base, "old0").exists());
        assertTrue(new File(base, "new").isDirectory());
    }

    @Test
    public void orientationIsReadFromAnExifSegmentThatArrivesInPieces() {
        // A minimal JPEG whose orientation the check expects to read as 90 degrees.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
                (byte) 0xFF, (byte) 0xDA};
        // The stream returns at most one byte per read and reports nothing available. The reader
        // must therefore loop until a segment is complete, rather than trusting a single read or
        // available().
        InputStream trickle = new ByteArrayInputStream(jpeg) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 1));
            }

            @Override
            public synchronized int available() {
                return 0;
            }
        };

        // The 4-byte buffer is smaller than the EXIF segment, so reading it takes several refills.
        assertEquals(90, BackupUtilsKt.readJpegOrientation(RuntimeEnvironment.getApplication(), new BufferedInputStream(trickle, 4)));
    }

    @Test
    public void swipeAnglesCoverEveryDirection() {
        // Angles run clockwise from up, with y growing downward: up is 0, right 90, down-right
        // 135, down 180, left 270.
        assertEquals(0f, BackupUtilsKt.angleOf(0, 0, 0, -10), 0.01f);
        assertEquals(90f, BackupUtilsKt.angleOf(0, 0, 10, 0), 0.01f);
        assertEquals(135f, BackupUtilsKt.angleOf(0, 0, 10, 10), 0.01f);
        assertEquals(180f, BackupUtilsKt.angleOf(0, 0, 0, 10), 0.01f);
        assertEquals(270f, BackupUtilsKt.angleOf(0, 0, -10, 0), 0.01f);
    }

    @Test
    public void pickedTextColorIsReadableOnTheDarkBackground() {
        // The palette holds only one dim reddish swatch. Whatever colour is picked must reach a
        // contrast of at least 4.5 against 0xFF303030.
        int dim = Color.rgb(130, 100, 100);
        Palette palette = Palette.from(Collections.singletonList(new Palette.Swatch(dim, 100)));

        int color = BackupUtilsKt.pickTextColor(palette);

        assertTrue(ColorUtils.calculateContrast(color, 0xFF303030) >= 4.5);
    }
}
