package app.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.liveeffectlib.particle.ParticleItem;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParticleEffectTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<Particle> particles(ParticleRenderer renderer) {
        return ReflectionHelpers.getField(renderer, "particles");
    }

    @Test
    public void snowFallsAndAnotherItemRebuildsTheParticles() {
        ParticleRenderer renderer = new ParticleRenderer(context);
        renderer.onSizeChanged(720, 1280);
        renderer.setItem(new ParticleItem(R.drawable.mf1_0, "snow", new int[]{R.drawable.mf1_0, R.drawable.mf2_0}, 30, 0, 1f));
        renderer.draw();
        assertEquals(30, particles(renderer).size());
        assertTrue(particles(renderer).get(0) instanceof SnowParticle);
        Particle first = particles(renderer).get(0);
        float y = first.posY;
        renderer.draw();
        assertTrue("snow falls", first.posY < y || first.posY > 1.2f);

        renderer.setItem(new ParticleItem(R.drawable.mf3_0, "peach_blossom2", new int[]{R.drawable.mf3_0, R.drawable.mf3_1, R.drawable.mf4_0}, 10, 0, 1f));
        renderer.draw();
        assertEquals(10, particles(renderer).size());
        int blossoms = 0;
        for (Particle particle : particles(renderer)) {
            if (particle instanceof PeachBlossomParticle) {
                blossoms++;
                assertEquals("the blossoms get every texture after the first", 2, particle.textures.length);
            }
        }
        assertEquals(9, blossoms);
    }

    @Test
    public void aGroupLaysItsParticlesOnItsPointsAndFarOnesDrawFirst() {
        ParticleRenderer renderer = new ParticleRenderer(context);
        renderer.onSizeChanged(720, 1280);
        ParticleItem lotus = new ParticleItem(R.drawable.mf5_0, "lotus", new int[]{R.drawable.mf5_0}, 0, 1, 1f);
        lotus.setGroup(null, new float[][]{{-0.5f, -0.6f}, {0f, -0.7f}, {0.5f, -0.6f}}, new float[]{1f, 1.5f, 1f});
        renderer.setItem(lotus);
        renderer.draw();
        List<Particle> group = particles(renderer);
        assertEquals(3, group.size());
        assertEquals(1.5f, group.get(1).scale, 0f);

        Particle near = new RainParticle(null, null, null);
        Particle far = new RainParticle(null, null, null);
        near.posZ = 10;
        far.posZ = -3;
        assertTrue(new ParticleDepthComparator().compare(far, near) < 0);
    }

    @Test
    public void tiltingTheDeviceUpsideDownTurnsTheTiltRound() {
        ParticleRenderer renderer = new ParticleRenderer(context);
        ReflectionHelpers.setField(renderer, "rotation", android.view.Surface.ROTATION_180);
        renderer.updateGravity(new float[]{4.9f, 0f, 9f});
        assertEquals(-0.5f, (float) ReflectionHelpers.getField(renderer, "gravityX"), 0.001f);
    }
}
