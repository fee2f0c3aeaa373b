package app.particle;

/** Morning-glory vines: their flowers sway and bob. */
public class TurpethBehavior extends ParticleGroup.Behavior {

    @Override
    public void apply(ParticleGroup.GroupParticle particle, int index, int count, float ox, float oy) {
        // Every particle gets the same swing and bob, whatever its index or the origin.
        particle.swing = 5f;
        particle.bob = 0.005f;
    }
}
