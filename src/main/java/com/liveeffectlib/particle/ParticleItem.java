package com.liveeffectlib.particle;

import com.liveeffectlib.JalraRoItem;

/**
 * A particle effect (snow, rain, sakura, ...): its sprites (the app's images, or files of the
 * user's), how many fly, how fast, how they blend, and for group effects the points of the group.
 */
public class ParticleItem extends JalraRoItem {
    private final int[] resIds;
    private final String[] imagePaths;
    private final int particleCount;
    private final int blendMode;
    private final float speed;
    /**
     * The group arrays stay null until setGroup is called.
     */
    private float[][] groupPoints;
    private float[][] groupOrigins;
    private float[] groupScales;

    public ParticleItem(int iconRes, String name, int[] resIds, int particleCount, int blendMode, float speed) {
        // No image paths, so this item is built in.
        this(iconRes, name, resIds, null, particleCount, blendMode, speed);
    }

    public ParticleItem(int iconRes, String name, int[] resIds, String[] imagePaths, int particleCount, int blendMode, float speed) {
        super(iconRes, name);
        this.resIds = resIds;
        // Arrays are kept as given, not copied.
        this.imagePaths = imagePaths;
        this.particleCount = particleCount;
        this.blendMode = blendMode;
        this.speed = speed;
    }

    /** Lays a group effect's particles out: a point each, from an origin each, at a scale each. */
    public void setGroup(float[][] origins, float[][] points, float[] scales) {
        // Kept as given. Their lengths are not checked against each other or against the particle
        // count.
        groupOrigins = origins;
        groupPoints = points;
        groupScales = scales;
    }

    /** 1 adds the sprites' light (glows); 0 lays them over one another. */
    public int getBlendMode() {
        return blendMode;
    }

    public int[] getResIds() {
        return resIds;
    }

    public int getParticleCount() {
        return particleCount;
    }

    public boolean isBuiltIn() {
        // Built in exactly when no image paths were given.
        return imagePaths == null;
    }

    public String[] getImagePaths() {
        return imagePaths;
    }

    public float[][] getGroupPoints() {
        return groupPoints;
    }

    public float[][] getGroupOrigins() {
        return groupOrigins;
    }

    public float[] getGroupScales() {
        return groupScales;
    }

    public float getSpeed() {
        return speed;
    }
}
