package app.particle;

/** Blossoms and rose petals: fall swaying, turning. */
public class BlossomParticle extends Particle {

    public BlossomParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        fall = 0.0045f;
        sway = 0.0035f;
        spin = 1.3f;
        // With gravity on, a device tilt pushes the blossoms sideways.
        gravity = true;
    }
}
