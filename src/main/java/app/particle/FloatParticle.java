package app.particle;

/** Things that float up slowly: pictures (kind 1) or snow-like dots (kind 2). */
public class FloatParticle extends Particle {

    public FloatParticle(int kind, int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        // A negative fall rises: pictures at 0.002 a frame, dots at 0.003.
        fall = kind == 1 ? -0.002f : -0.003f;
        sway = 0.003f;
    }
}
