/*
 * Gives each water drop a steady fall of 0.02 when it is created.
 */
package app.particle;

/** Water drops: fall. */
public class WaterDropParticle extends Particle {

    public WaterDropParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.02f;
    }
}
