package app.particle;

/** Sunflowers: each flower turns slowly about its stem's root. */
public class SunflowerBehavior extends ParticleGroup.Behavior {

    @Override
    public void apply(ParticleGroup.GroupParticle particle, int index, int count, float ox, float oy) {
        particle.spinSpeed = 0.3f;
        // The pivot is the group origin (ox, oy) relative to this particle, so the particle turns
        // about that shared point.
        particle.pivotX = ox - particle.posX;
        particle.pivotY = oy - particle.posY;
    }
}
