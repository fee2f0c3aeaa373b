/*
 * Falls 0.004 units and turns 1 degree a frame; device tilt pushes it sideways.
 */
package app.particle;

/** Peach blossoms: fall gently, turning. */
public class PeachBlossomParticle extends Particle {

    public PeachBlossomParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.004f;
        sway = 0.003f;
        spin = 1f;
        gravity = true;
    }
}
