package app.particle;

/** Snow (kind 1), or the slower lights under a lotus lamp (kind 0): falls gently, swaying, and drifts with a tilt. */
public class SnowParticle extends Particle {

    public SnowParticle(int kind, int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        // Kind 0 falls at a fixed 0.003; snow varies from 0.005 to 0.009.
        fall = kind == 0 ? 0.003f : 0.005f + RANDOM.nextFloat() * 0.004f;
        sway = 0.002f;
        gravity = true;
    }
}
