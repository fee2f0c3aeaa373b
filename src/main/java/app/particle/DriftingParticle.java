package app.particle;

/** Things that drift across: dandelion seeds (kind 0), a lotus lamp (kind 1), paper pictures (kind 2). */
public class DriftingParticle extends Particle {

    public DriftingParticle(int kind, int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        // The lamp drifts half as fast as the rest; only the seeds fall.
        drift = kind == 1 ? 0.0015f : 0.003f;
        fall = kind == 0 ? 0.0015f : 0;
        sway = kind == 2 ? 0.002f : 0.001f;
    }
}
