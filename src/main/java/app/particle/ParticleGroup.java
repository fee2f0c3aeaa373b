package app.particle;

import java.util.ArrayList;

/**
 * Particles laid out together, such as the petals of a sunflower or the fronds of a palm: the
 * behaviour sets how each one, at its point, moves.
 */
public class ParticleGroup<T extends Particle> {

    /** How the particles of a group move: set on each particle, by its place in the group. */
    public abstract static class Behavior {
        /** index of count, at (x, y), from origin (ox, oy) when the group has origins. */
        public abstract void apply(GroupParticle particle, int index, int count, float ox, float oy);
    }

    /** A particle of a group, moved by its behaviour. */
    public static final class GroupParticle extends Particle {
        float baseX;
        float baseY;
        float swing;
        float bob;
        float fallSpeed;
        float spinSpeed;

        GroupParticle(int[] textures, int[] widths, int[] heights, float x, float y, float scale) {
            super(textures, widths, heights);
            // Replaces the random place the base constructor chose; baseX and baseY hold the home
            // point.
            posX = baseX = x;
            posY = baseY = y;
            // z 0 leaves group particles without parallax.
            posZ = 0;
            this.scale = scale;
        }

        @Override
        public void update(int width, int height) {
            long age = System.currentTimeMillis() - startTime;
            // Seconds since the start, scaled by speed.
            double t = age / 1000.0 * speed;
            // A nonzero swing rocks the angle ±swing degrees, out of step by baseX; otherwise
            // spinSpeed adds degrees each frame.
            rotationAngle = swing != 0 ? (float) (Math.sin(t + baseX * 3) * swing) : (rotationAngle + spinSpeed) % 360f;
            if (fallSpeed != 0) {
                posY -= fallSpeed * speed;
                posX += (float) Math.sin(t * 2 + baseY) * 0.002f;
                // Back to its home point once below the screen.
                if (posY < -1.3f) {
                    posX = baseX;
                    posY = baseY;
                }
            } else {
                // Bobs about its home y by ±bob.
                posY = baseY + (float) Math.sin(t * 1.5 + baseX * 5) * bob;
            }
        }
    }

    private final ArrayList<GroupParticle> mParticles = new ArrayList<>();

    public ParticleGroup(Behavior behavior, int[] textures, int[] widths, int[] heights, float[][] origins, float[][] points, float[] scales) {
        // origins must hold at least one entry, and points past its end share the last one;
        // scales, when given, needs an entry for each point.
        for (int i = 0; i < points.length; i++) {
            add(behavior, textures, widths, heights, points[i][0], points[i][1], scales == null ? 1f : scales[i], points.length,
                    origins[Math.min(i, origins.length - 1)][0], origins[Math.min(i, origins.length - 1)][1]);
        }
    }

    public ParticleGroup(Behavior behavior, int[] textures, int[] widths, int[] heights, float[][] points, float[] scales) {
        for (int i = 0; i < points.length; i++) {
            // Every particle's origin is the bottom centre (0, -1).
            add(behavior, textures, widths, heights, points[i][0], points[i][1], scales == null ? 1f : scales[i], points.length, 0f, -1f);
        }
    }

    /** count particles along the bottom of the screen. */
    public ParticleGroup(Behavior behavior, int[] textures, int[] widths, int[] heights, int count) {
        for (int i = 0; i < count; i++) {
            // Spread evenly over x -0.9..0.9: count 5 gives -0.9, -0.45, 0, 0.45, 0.9; count 1
            // sits at 0, with no divide by zero.
            add(behavior, textures, widths, heights, count == 1 ? 0f : -0.9f + 1.8f * i / (count - 1), -0.6f, 1f, count, 0f, -1f);
        }
    }

    private void add(Behavior behavior, int[] textures, int[] widths, int[] heights, float x, float y, float scale, int count, float ox, float oy) {
        GroupParticle particle = new GroupParticle(textures, widths, heights, x, y, scale);
        // The index is the order of adding, so behaviours see the points in the order given.
        behavior.apply(particle, mParticles.size(), count, ox, oy);
        mParticles.add(particle);
    }

    /**
     * The live list, not a copy.
     */
    public ArrayList<GroupParticle> getParticles() {
        return mParticles;
    }

    public int getCount() {
        return mParticles.size();
    }
}
