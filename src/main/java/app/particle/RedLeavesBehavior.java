package app.particle;

/** Red leaves: fall from their branches, turning, and grow again. */
public class RedLeavesBehavior extends ParticleGroup.Behavior {

    @Override
    public void apply(ParticleGroup.GroupParticle particle, int index, int count, float ox, float oy) {
        // By index mod 3: 0.003, 0.004 and 0.005 a frame, so neighbouring leaves don't fall
        // together.
        particle.fallSpeed = 0.003f + 0.001f * (index % 3);
        particle.spinSpeed = 1.5f;
    }
}
