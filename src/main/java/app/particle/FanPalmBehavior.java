package app.particle;

/** Fan palm fronds: sway about the trunk. */
public class FanPalmBehavior extends ParticleGroup.Behavior {

    @Override
    public void apply(ParticleGroup.GroupParticle particle, int index, int count, float ox, float oy) {
        particle.swing = 6f;
        // The pivot is the offset to the group's origin, so the fronds rock ±6 degrees about the
        // trunk.
        particle.pivotX = ox - particle.posX;
        particle.pivotY = oy - particle.posY;
    }
}
