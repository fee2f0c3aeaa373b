package app.particle;

/** Dandelions: the heads bob and every third seed floats away upwards. */
public class DandelionBehavior extends ParticleGroup.Behavior {

    @Override
    public void apply(ParticleGroup.GroupParticle particle, int index, int count, float ox, float oy) {
        // A negative fallSpeed makes seeds 0, 3, 6 and so on rise instead of fall.
        particle.fallSpeed = index % 3 == 0 ? -0.002f : 0;
        particle.bob = 0.01f;
    }
}
