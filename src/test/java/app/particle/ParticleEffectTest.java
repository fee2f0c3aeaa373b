/*
 * Drives the store's live wallpaper tab under Robolectric with native graphics. A grid tap chooses
 * a particle effect and the preview's renderer is polled until it holds that item. The set button
 * must start CHANGE_LIVE_WALLPAPER naming LiveEffectWallpaperService, and a fresh engine from that
 * service must come up with the same item and draw a frame. Private renderer fields (particles,
 * item, rotation, gravityX) and the engine's surface are reached through ReflectionHelpers by
 * name, so renaming any of them breaks these tests.
 */
package app.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.widget.GridView;
import android.widget.TextView;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.LiveEffectSurfaceView;
import com.liveeffectlib.LiveEffectWallpaperService;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.particle.ParticleItem;
import com.liveeffectlib.particle.PictureParticleItem;
import com.model.x.launcher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.jalraro.EffectCatalog;
import oswidget.MediaImagesProvider;

/** The particle effects of the store's live wallpapers, previewed there and played by the live wallpaper's engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParticleEffectTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<Particle> particles(ParticleRenderer renderer) {
        return ReflectionHelpers.getField(renderer, "particles");
    }

    /**
     * Polls up to 300 times at 10 ms, about three seconds, because the item is not expected to be
     * in place when the click or engine creation returns. The final assert fails the test if the
     * name never arrives.
     */
    private static void waitForItem(ParticleRenderer renderer, String name) throws InterruptedException {
        for (int i = 0; i < 300 && !isItem(renderer, name); i++) {
            Thread.sleep(10);
        }
        assertTrue(isItem(renderer, name));
    }

    /**
     * The field is null until the renderer has an item, hence the check before comparing names.
     */
    private static boolean isItem(ParticleRenderer renderer, String name) {
        JalraRoItem item = ReflectionHelpers.getField(renderer, "item");
        return item != null && item.getName().equals(name);
    }

    private static KKStoreTabHostActivity liveTab() {
        // The tab extra LIVE_WALLPAPER opens the store on the tab that holds the effect grid,
        // preview and set button.
        Intent live = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class).putExtra("tab", "LIVE_WALLPAPER");
        return Robolectric.buildActivity(KKStoreTabHostActivity.class, live).setup().get();
    }

    /** Taps the item in the tab, checks that the preview plays it, and sets it as the live wallpaper. */
    private static void previewAndSet(KKStoreTabHostActivity store, String name) throws InterruptedException {
        GridView grid = store.findViewById(R.id.effect_grid);
        // The grid position is taken as the item's index in the catalog list, so the grid must
        // list particle items in catalog order. The same index is also passed as the row id.
        int index = EffectCatalog.getParticleItems().indexOf(EffectCatalog.findParticleItem(name));
        grid.performItemClick(null, index, index);
        waitForItem(((LiveEffectSurfaceView) store.findViewById(R.id.effect_preview)).getRenderer(), name);
        store.findViewById(R.id.set_button).performClick();
        Intent set = shadowOf(store).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", set.getAction());
        assertEquals(new ComponentName(store, LiveEffectWallpaperService.class), set.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    /** The live wallpaper's engine, drawn as its GL thread would: created, sized, one frame. */
    private ParticleRenderer engineRenderer(String name) throws InterruptedException {
        WallpaperService.Engine engine = Robolectric.buildService(LiveEffectWallpaperService.class).create().get().onCreateEngine();
        // onCreate receives the engine's own surface holder; the engine keeps its
        // LiveEffectSurfaceView in a private field named surface.
        engine.onCreate(engine.getSurfaceHolder());
        LiveEffectSurfaceView surface = ReflectionHelpers.getField(engine, "surface");
        waitForItem(surface.getRenderer(), name);
        // The GL callbacks are called by hand on the test thread with a null GL10 and a 720 by
        // 1280 size, so the renderer must get through them without using the GL10 argument.
        surface.onSurfaceCreated(null, null);
        surface.onSurfaceChanged(null, 720, 1280);
        surface.onDrawFrame(null);
        return surface.getRenderer();
    }

    @Test
    public void snowChosenInTheStorePreviewsAndTheLiveWallpapersEngineLetsItFall() throws Exception {
        previewAndSet(liveTab(), "snow");
        ParticleRenderer renderer = engineRenderer("snow");
        assertEquals(30, particles(renderer).size());
        assertTrue(particles(renderer).get(0) instanceof SnowParticle);
        Particle first = particles(renderer).get(0);
        float y = first.posY;
        renderer.draw();
        // Falling shows as a smaller posY after one draw; a posY above 1.2 after the draw is
        // accepted too.
        assertTrue("snow falls", first.posY < y || first.posY > 1.2f);

        // The switch is checked after a single draw, so peach_blossom2's particles must replace
        // the snow by the next frame, keeping 30 in all.
        renderer.setItem(EffectCatalog.findParticleItem("peach_blossom2"));
        renderer.draw();
        assertEquals(30, particles(renderer).size());
        int blossoms = 0;
        for (Particle particle : particles(renderer)) {
            if (particle instanceof PeachBlossomParticle) {
                blossoms++;
                assertEquals("the blossoms get every texture after the first", 1, particle.textures.length);
            }
        }
        // 29 of the 30 particles are blossoms, so exactly one is of another class.
        assertEquals(29, blossoms);
    }

    @Test
    public void aPictureEffectTakesThePhotosAndShapeChosenForItAndTheEngineFloatsThem() throws Exception {
        // Registers media images with ids 1 and 2 in two distinct solid colours; the picked URIs
        // below point at these ids.
        MediaImagesProvider.add(1, 0xFFFF0000);
        MediaImagesProvider.add(2, 0xFF0000FF);
        KKStoreTabHostActivity store = liveTab();
        GridView grid = store.findViewById(R.id.effect_grid);
        int paper = EffectCatalog.getParticleItems().indexOf(EffectCatalog.findParticleItem("picture_paper"));
        grid.performItemClick(null, paper, paper);
        store.findViewById(R.id.picture_button).performClick();
        // The settings activity is built from the intent the picture button started, so it gets
        // the same extras the store sent.
        PictureEffectSettingActivity settings = Robolectric.buildActivity(PictureEffectSettingActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.picture_pick).performClick();
        ArrayList<Uri> photos = new ArrayList<>(Arrays.asList(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)));
        // Answers the picker started by picture_pick with RESULT_OK and the two URIs under
        // select_result_uri.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result_uri", photos));
        TextView count = settings.findViewById(R.id.picture_count);
        // The count is expected to change only after main-looper work, so each of up to 300 passes
        // sleeps 10 ms and then idles the looper.
        for (int i = 0; i < 300 && !count.getText().toString().startsWith("2"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(settings.getString(R.string.picture_effect_count, 2), count.getText().toString());
        settings.findViewById(R.id.picture_shape_round_square).performClick();
        PictureParticleItem item = (PictureParticleItem) EffectCatalog.findParticleItem("picture_paper");
        // The round square tap must be stored for this item and read back through getShape with
        // the context.
        assertEquals("round_square", item.getShape(context));

        previewAndSet(store, "picture_paper");
        ParticleRenderer renderer = engineRenderer("picture_paper");
        assertEquals("one piece of paper a photo", 2, particles(renderer).size());
        assertTrue(particles(renderer).get(0) instanceof DriftingParticle);
    }

    @Test
    public void aGroupLaysItsParticlesOnItsPointsAndFarOnesDrawFirst() throws Exception {
        previewAndSet(liveTab(), "lotus");
        ParticleRenderer renderer = engineRenderer("lotus");
        // The catalog lotus starts with 12 particles; the hand-built item below replaces it with a
        // three-point group.
        assertEquals(12, particles(renderer).size());
        ParticleItem lotus = new ParticleItem(R.drawable.mf5_0, "lotus", new int[]{R.drawable.mf5_0}, 0, 1, 1f);
        // Three points with scales 1, 1.5 and 1. The group must yield one particle per point, and
        // the middle one, index 1, must carry scale 1.5.
        lotus.setGroup(null, new float[][]{{-0.5f, -0.6f}, {0f, -0.7f}, {0.5f, -0.6f}}, new float[]{1f, 1.5f, 1f});
        renderer.setItem(lotus);
        renderer.draw();
        List<Particle> group = particles(renderer);
        assertEquals(3, group.size());
        assertEquals(1.5f, group.get(1).scale, 0f);

        // These particles are only compared, never drawn, so null constructor arguments are
        // enough.
        Particle near = new RainParticle(null, null, null);
        Particle far = new RainParticle(null, null, null);
        near.posZ = 10;
        far.posZ = -3;
        // far at posZ -3 against near at 10 must compare below zero, so an ascending sort places
        // the far particle before the near one.
        assertTrue(new ParticleDepthComparator().compare(far, near) < 0);
    }

    @Test
    public void tiltingTheDeviceUpsideDownTurnsTheTiltRound() throws Exception {
        previewAndSet(liveTab(), "snow");
        ParticleRenderer renderer = engineRenderer("snow");
        // Forces the renderer's stored rotation to 180 degrees instead of turning a device.
        ReflectionHelpers.setField(renderer, "rotation", android.view.Surface.ROTATION_180);
        // A positive x reading of 4.9 must come out as gravityX -0.5, its sign turned round for
        // the upside-down rotation.
        renderer.updateGravity(new float[]{4.9f, 0f, 9f});
        assertEquals(-0.5f, (float) ReflectionHelpers.getField(renderer, "gravityX"), 0.001f);
    }
}
