/*
 * Checks under Robolectric that the home activity, taken through create, start and resume, is not
 * finishing, has a shown window and contains the workspace view.
 */
package com.model.x.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jallevia.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsAndShowsItsWorkspace() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertFalse(launcher.isFinishing());
        assertTrue(launcher.getWindow().getDecorView().isShown());
        assertNotNull(launcher.findViewById(R.id.workspace));
    }

    @Test
    public void backOnTheWorkspaceKeepsTheHomeScreen() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Back on the home screen is expected to be absorbed: the activity must still not be
        // finishing after onBackPressed returns.
        launcher.onBackPressed();
        assertFalse(launcher.isFinishing());
    }
}
