/*
 * Orders particles by their posZ, smallest first, and returns 0 when the two depths are equal.
 */
package app.particle;

import java.util.Comparator;

final class ParticleDepthComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        Particle particle = (Particle) o1;
        Particle particle2 = (Particle) o2;
        if (particle.posZ > particle2.posZ) {
            return 1;
        } else {
            return particle.posZ < particle2.posZ ? -1 : 0;
        }
    }
}
