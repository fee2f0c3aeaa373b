package app.particle;

/** Cherry blossoms: drift down and to the right, turning. */
public class SakuraParticle extends Particle {

    public SakuraParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.004f;
        // A steady drift to the right on top of the sway.
        drift = 0.002f;
        sway = 0.003f;
        spin = 1.2f;
        gravity = true;
    }
}
