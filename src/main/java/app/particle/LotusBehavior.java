package app.particle;

/** Lotus flowers: float on the water, bobbing on its waves. */
public class LotusBehavior extends ParticleGroup.Behavior {
    private final LotusPondWaves wave;

    public LotusBehavior(LotusPondWaves wave) {
        this.wave = wave;
    }

    @Override
    public void apply(ParticleGroup.GroupParticle particle, int index, int count, float ox, float oy) {
        // The bob height depends on the flower's place in the row.
        particle.bob = wave.height(index, count);
    }
}
