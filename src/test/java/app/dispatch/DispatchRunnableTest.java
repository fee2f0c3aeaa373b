/*
 * Runs DispatchRunnable directly on the test thread with different kind numbers and targets. Kind
 * 0 takes a Context and kind 4 takes a dialog; kind 4 given a Context must fail with
 * ClassCastException.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.jallevia.launcher.dialog.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    @Test
    public void kindZeroStartsTheAppInitializerWhichLoadsTheCachedConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the cached config where the test expects the app initializer to read it:
        // da_cache/da_mix.json under the external cache directory.
        File cache = new File(context.getExternalCacheDir(), "da_cache/da_mix.json");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), "cached".getBytes());

        new DispatchRunnable(context, 0).run();

        assertEquals("cached", Constants.getConfig(context));
    }

    @Test
    public void kindFourDismissesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDialog dialog = new MaterialDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());

        new DispatchRunnable(dialog, 4).run();

        assertFalse(dialog.isShowing());
    }

    @Test(expected = ClassCastException.class)
    public void aTargetOfTheWrongTypeFails() {
        // Kind 4 needs a dialog target, so an Application in its place must end the test with a
        // ClassCastException.
        new DispatchRunnable(RuntimeEnvironment.getApplication(), 4).run();
    }
}
