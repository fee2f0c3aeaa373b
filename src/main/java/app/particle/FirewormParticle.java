/*
 * Each worm drifts and falls at its own fixed random rate, sways a little, and its alpha pulses.
 */
package app.particle;

/** Glow-worms: wander and glow on and off. */
public class FirewormParticle extends Particle {

    public FirewormParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        twinkle = true;
        // Each rate lies from -0.0015 to 0.0015, so worms head different ways.
        drift = 0.003f * (RANDOM.nextFloat() - 0.5f);
        fall = 0.003f * (RANDOM.nextFloat() - 0.5f);
        sway = 0.002f;
    }
}
