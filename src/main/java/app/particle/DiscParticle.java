package app.particle;

/**
 * A photo as a turning disc in the middle of the screen; the renderer gives it a random photo of
 * the device each time it asks for one.
 */
public class DiscParticle extends Particle {
    private boolean mNeedsImage = true;

    public DiscParticle(int[] textures, int[] widths, int[] heights) {
        super(textures, widths, heights);
        // Pinned at the centre at z 0, so the disc has no parallax.
        posX = 0;
        posY = 0;
        posZ = 0;
        spin = 0.5f;
    }

    /**
     * Only turns: the base update is skipped, so the disc never moves or wraps.
     */
    @Override
    public void update(int width, int height) {
        rotationAngle = (rotationAngle + spin * speed) % 360f;
    }

    /** The photo's size in pixels; the photos are cut to circles of 256. */
    @Override
    public int getWidth() {
        // 256 when there are no textures, since a device photo gives the size then.
        return textures == null ? 256 : super.getWidth();
    }

    @Override
    public int getHeight() {
        return getWidth();
    }

    /** Whether the disc waits for a photo. */
    public boolean needsNewImage() {
        return mNeedsImage;
    }

    /**
     * Call once the photo is on the disc, or the renderer keeps asking for one.
     */
    public void onImageLoaded() {
        mNeedsImage = false;
    }
}
