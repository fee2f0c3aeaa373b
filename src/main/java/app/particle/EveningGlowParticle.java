package app.particle;

/** The evening glow's light: drifts slowly and pulses. */
public class EveningGlowParticle extends Particle {

    public EveningGlowParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        drift = 0.001f;
        // twinkle pulses the alpha between 0.1 and 1.
        twinkle = true;
    }
}
