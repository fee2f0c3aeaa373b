package app.particle;

/** A shower's streaks: fall fast, slanting left. */
public class ShowerParticle extends Particle {

    public ShowerParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.03f;
        // The negative drift slants the streaks left.
        drift = -0.012f;
    }
}
