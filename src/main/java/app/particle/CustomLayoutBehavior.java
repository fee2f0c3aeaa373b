package app.particle;

/** The user's own layout (the "custom" effect): each picture stays at its point, bobbing gently. */
public class CustomLayoutBehavior extends ParticleGroup.Behavior {

    @Override
    public void apply(ParticleGroup.GroupParticle particle, int index, int count, float ox, float oy) {
        // Bob only: no fall, spin or swing, so each picture stays at its point.
        particle.bob = 0.006f;
    }
}
