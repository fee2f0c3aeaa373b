/*
 * checkZipEntryPath accepts a file inside the target folder. It throws SecurityException for a
 * sibling folder whose name only begins with the target's name, so a bare string-prefix match is
 * not enough to pass.
 */
package app.util;

import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class AppUtilsTest {

    @Test
    public void zipEntriesMustLandInsideTheTargetFolder() throws Exception {
        File target = Files.createTempDirectory("unzip").toFile();
        AppUtils.checkZipEntryPath(new File(target, "icons/a.png"), target.getCanonicalPath());
        try {
            AppUtils.checkZipEntryPath(new File(target.getParentFile(), target.getName() + "-x/a.png"), target.getCanonicalPath());
            fail();
        } catch (SecurityException expected) {
        }
    }
}
