/*
 * Each drop falls 0.035 to 0.05 units a frame, pushed sideways by tilt.
 */
package app.particle;

/** Rain: falls fast and straight. */
public class RainParticle extends Particle {

    public RainParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.035f + RANDOM.nextFloat() * 0.015f;
        // With no spin set, the angle stays 0, so streaks stay upright.
        rotationAngle = 0;
        gravity = true;
    }
}
