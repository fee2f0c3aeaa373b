package app.particle;

/** Willow twigs: swing from their tops in the wind. */
public class WillowBehavior extends ParticleGroup.Behavior {

    @Override
    public void apply(ParticleGroup.GroupParticle particle, int index, int count, float ox, float oy) {
        particle.swing = 8f;
        // A fixed 0.4, not an offset from the origin as SunflowerBehavior computes.
        particle.pivotY = 0.4f;
    }
}
