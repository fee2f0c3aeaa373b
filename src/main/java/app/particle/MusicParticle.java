package app.particle;

/** Music notes: rise, swaying, and pulse. */
public class MusicParticle extends Particle {

    public MusicParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        // A negative fall: notes rise 0.004 a frame.
        fall = -0.004f;
        sway = 0.004f;
        twinkle = true;
    }
}
