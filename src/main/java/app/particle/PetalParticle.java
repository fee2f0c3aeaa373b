/*
 * Falls 0.005 units and spins 2 degrees a frame; device tilt pushes it sideways.
 */
package app.particle;

/** Petals: fall swaying and spinning. */
public class PetalParticle extends Particle {

    public PetalParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.005f;
        sway = 0.004f;
        spin = 2f;
        gravity = true;
    }
}
