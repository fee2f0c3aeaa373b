package app.particle;

/** A second shower's streaks: fall fast, slanting right. */
public class Shower2Particle extends Particle {

    public Shower2Particle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.03f;
        // A drift of 0.4 times the fall gives the slant to the right.
        drift = 0.012f;
    }
}
