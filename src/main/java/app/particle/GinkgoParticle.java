package app.particle;

/** Ginkgo leaves: fall swaying and turning. */
public class GinkgoParticle extends Particle {

    public GinkgoParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.005f;
        sway = 0.004f;
        spin = 1.5f;
        // With gravity on, a tilt pushes the leaves sideways.
        gravity = true;
    }
}
