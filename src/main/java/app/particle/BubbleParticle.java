package app.particle;

/** Bubbles that rise and sway: blown ones (kind 0) faster than the rest (kind 1). */
public class BubbleParticle extends Particle {

    public BubbleParticle(int kind, int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        // A negative fall moves it up: 0.006 a frame for kind 0, 0.004 otherwise.
        fall = kind == 0 ? -0.006f : -0.004f;
        sway = 0.003f;
    }
}
