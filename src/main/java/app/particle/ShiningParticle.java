package app.particle;

/** Lights that twinkle in place: clover (0), fireflies that wander (1), a peach blossom's glow (2), shining dots (3) and turning sparkles (4). */
public class ShiningParticle extends Particle {

    public ShiningParticle(int kind, int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        twinkle = true;
        // Only kind 1 wanders, each in its own direction; only kind 4 turns.
        drift = kind == 1 ? 0.002f * (RANDOM.nextFloat() - 0.5f) : 0;
        fall = kind == 1 ? 0.001f * (RANDOM.nextFloat() - 0.5f) : 0;
        spin = kind == 4 ? 0.5f : 0;
    }
}
