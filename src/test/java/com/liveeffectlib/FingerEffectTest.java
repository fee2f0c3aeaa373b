/*
 * Robolectric tests for finger effects: choosing an effect from the catalog on the picture-effect
 * screen, the sprites a LiveEffectView spawns along a touch path, and the trail drawn over the
 * launcher after the effect is chosen through the store. Native graphics mode makes drawing into a
 * Bitmap give real pixels. Sprites are counted by reading the effect's private particles list.
 * Real sleeps space the touches because spawning is limited by the clock.
 */
package com.liveeffectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.GridView;

import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.jalraro.EffectCatalog;
import app.jalraro.ParticleEffect;
import effect.LiveEffect;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerEffectTest {

    /**
     * Clicks the grid item at the effect's index in EffectCatalog, so the grid must list the
     * catalog in the same order; returns that index, or fails the test with the name when none
     * matches.
     */
    private static int choose(PictureEffectSettingActivity screen, String name) {
        GridView grid = screen.findViewById(R.id.effect_grid);
        List<JalraRoItem> effects = EffectCatalog.getEffects();
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).getName().equals(name)) {
                grid.performItemClick(null, i, i);
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /** The effect spawns at most every 120 ms of the clock, so the moves are that far apart. */
    private static void swipe(LiveEffectView view, long start, float... points) {
        // points holds x,y pairs; the first pair is the down, and no up is sent.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            try {
                // Real time passes between moves, 130 ms against the 120 ms spawn gap; the event
                // times are spaced too, 200 ms per coordinate index.
                Thread.sleep(130);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 200L * i, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
    }

    /**
     * Reads mEffect from the view, then the size of its particles list, both by reflection, so
     * renaming either field breaks this helper.
     */
    private static int particles(LiveEffectView view) {
        LiveEffect effect = ReflectionHelpers.getField(view, "mEffect");
        return ((List<?>) ReflectionHelpers.getField(effect, "particles")).size();
    }

    @Test
    public void aChosenEffectLeavesSpritesWhereTheFingerMovesAndIsKept() {
        // The catalog holds 36 effects, with none at index 0.
        assertEquals(36, EffectCatalog.getEffects().size());
        assertEquals("none", EffectCatalog.getEffects().get(0).getName());
        PictureEffectSettingActivity screen = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        LiveEffectView preview = screen.findViewById(R.id.effect_preview);
        choose(screen, "cat");
        swipe(preview, System.currentTimeMillis(), 100, 100, 300, 100);
        // A down and one move with cat give one sprite each, two in all.
        assertEquals(2, particles(preview));

        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(frame));
        // The alpha is the pixel's top byte; a non-zero alpha at either touch point shows a sprite
        // was drawn there.
        assertTrue("a sprite is drawn near the touch", (frame.getPixel(100, 100) >>> 24) > 0 || (frame.getPixel(300, 100) >>> 24) > 0);

        // A new screen without a choose call must still spawn a sprite on a down, so the cat
        // choice was saved and read back.
        PictureEffectSettingActivity again = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        swipe(again.findViewById(R.id.effect_preview), System.currentTimeMillis(), 10, 10);
        assertEquals("the cat is still chosen", 1, particles(again.findViewById(R.id.effect_preview)));
    }

    @Test
    public void goldSpreadsThreeSpritesAMoveAndNoneLeavesNothing() {
        PictureEffectSettingActivity screen = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        LiveEffectView preview = screen.findViewById(R.id.effect_preview);
        choose(screen, "gold");
        swipe(preview, System.currentTimeMillis(), 100, 100, 300, 100, 300, 300);
        // The down spawns one sprite and each of the two moves three.
        assertEquals(1 + 3 + 3, particles(preview));

        // With none chosen, the same swipe must leave no sprites.
        choose(screen, "none");
        swipe(preview, System.currentTimeMillis(), 100, 100, 300, 100);
        assertEquals(0, particles(preview));
    }

    /** A stroke on the Launcher's window, as the system hands it over, the moves 130 ms apart. */
    private static void stroke(com.jallevia.launcher.Launcher launcher, float... points) throws InterruptedException {
        // Event times start from uptimeMillis, as the system's do.
        long start = android.os.SystemClock.uptimeMillis();
        launcher.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            Thread.sleep(130);
            launcher.dispatchTouchEvent(MotionEvent.obtain(start, start + 30L * i, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        // The up lands 40 px to the right of the last point, and 1.5 s of looper time lets posted
        // work run.
        launcher.dispatchTouchEvent(MotionEvent.obtain(start, start + 30L * points.length, MotionEvent.ACTION_UP, points[points.length - 2] + 40, points[points.length - 1], 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
    }

    @Test
    public void theTrailChosenFromTheStoreDrawsOverTheHomeScreenWhoseWorkspaceStillTakesTheStroke() throws Exception {
        // Marks the first-run welcome as done before the Launcher is built.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("AppStartFirstActions", 0).edit().putBoolean("IsFirstRunWelcome", false).commit();
        org.robolectric.android.controller.ActivityController<com.jallevia.launcher.Launcher> home = Robolectric.buildActivity(com.jallevia.launcher.Launcher.class).setup();
        com.jallevia.launcher.Launcher launcher = home.get();
        // The store opens on its LIVE_WALLPAPER tab, where finger_effect_card starts the chooser;
        // that started Intent is used to build the chooser.
        android.content.Intent live = new android.content.Intent(launcher, com.welrovan.theme.store.KKStoreTabHostActivity.class).putExtra("tab", "LIVE_WALLPAPER");
        com.welrovan.theme.store.KKStoreTabHostActivity store = Robolectric.buildActivity(com.welrovan.theme.store.KKStoreTabHostActivity.class, live).setup().get();
        store.findViewById(R.id.finger_effect_card).performClick();
        PictureEffectSettingActivity chooser = Robolectric.buildActivity(PictureEffectSettingActivity.class,
                org.robolectric.Shadows.shadowOf(store).getNextStartedActivity()).setup().get();
        choose(chooser, "butterfly");

        // Pausing and resuming the launcher must make it use the newly chosen effect.
        home.pause().resume();
        // A rightward stroke from x 40 to x 360 at y 300 must leave at least two butterflies and
        // still open the sidebar, so the trail doesn't take the touches from the workspace.
        stroke(launcher, 40, 300, 200, 300, 360, 300);
        assertTrue("the butterflies follow the stroke", particles(launcher.mFingerTrail) >= 2);
        assertTrue("the swipe still opened the sidebar", launcher.mSlidingMenu.isMenuShowing());

        // The sidebar is closed before the second stroke.
        launcher.mSlidingMenu.showContent();
        choose(chooser, "none");
        home.pause().resume();
        // A short stroke with none chosen must leave the trail empty.
        stroke(launcher, 100, 100, 120, 140);
        assertEquals(0, particles(launcher.mFingerTrail));
    }
}
