/*
 * Falls 0.006 units and spins 2.5 degrees a frame; device tilt pushes it sideways.
 */
package app.particle;

/** Maple leaves: fall swaying widely, spinning. */
public class MapleParticle extends Particle {

    public MapleParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.006f;
        sway = 0.005f;
        spin = 2.5f;
        gravity = true;
    }
}
