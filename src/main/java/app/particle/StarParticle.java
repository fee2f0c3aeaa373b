package app.particle;

/** Stars: twinkle while the sky turns slowly. */
public class StarParticle extends Particle {

    public StarParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        twinkle = true;
        // The slow drift carries the sky sideways, wrapping at the edges.
        drift = 0.0008f;
    }
}
