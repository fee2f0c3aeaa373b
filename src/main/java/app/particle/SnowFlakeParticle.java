/*
 * Flakes fall 0.004 to 0.006 units a frame, turning 1 degree; tilt pushes them sideways.
 */
package app.particle;

/** Snow flakes: fall slowly and turn. */
public class SnowFlakeParticle extends Particle {

    public SnowFlakeParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.004f + RANDOM.nextFloat() * 0.002f;
        spin = 1f;
        sway = 0.0015f;
        gravity = true;
    }
}
