package app.particle;

/** Cosmos (kind 0) or rose (kind 1) flowers: fall while turning. */
public class FlowerParticle extends Particle {

    public FlowerParticle(int kind, int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        // Between 0.004 and 0.007 a frame, so the flowers don't fall in step.
        fall = 0.004f + RANDOM.nextFloat() * 0.003f;
        sway = kind == 0 ? 0.004f : 0.002f;
        spin = kind == 0 ? 1.5f : 0.8f;
        gravity = true;
    }
}
