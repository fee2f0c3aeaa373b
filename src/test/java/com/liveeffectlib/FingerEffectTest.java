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
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            try {
                Thread.sleep(130);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 200L * i, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
    }

    private static int particles(LiveEffectView view) {
        LiveEffect effect = ReflectionHelpers.getField(view, "mEffect");
        return ((List<?>) ReflectionHelpers.getField(effect, "particles")).size();
    }

    @Test
    public void aChosenEffectLeavesSpritesWhereTheFingerMovesAndIsKept() {
        assertEquals(36, EffectCatalog.getEffects().size());
        assertEquals("none", EffectCatalog.getEffects().get(0).getName());
        PictureEffectSettingActivity screen = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        LiveEffectView preview = screen.findViewById(R.id.effect_preview);
        choose(screen, "cat");
        swipe(preview, System.currentTimeMillis(), 100, 100, 300, 100);
        assertEquals(2, particles(preview));

        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(frame));
        assertTrue("a sprite is drawn near the touch", (frame.getPixel(100, 100) >>> 24) > 0 || (frame.getPixel(300, 100) >>> 24) > 0);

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
        assertEquals(1 + 3 + 3, particles(preview));

        choose(screen, "none");
        swipe(preview, System.currentTimeMillis(), 100, 100, 300, 100);
        assertEquals(0, particles(preview));
    }
}
