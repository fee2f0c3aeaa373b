package app.particle;

import java.util.Random;

/**
 * One textured quad of a particle effect, in the renderer's world: x from -aspect to aspect and
 * y from -1 (bottom) to 1 (top) on the plane z = 0, the camera at z = 20. Each kind sets how it
 * moves (fall or rise speed, sway, spin, twinkle); update() moves it by one frame and brings it
 * back in at the other edge once it leaves the screen.
 */
public abstract class Particle {
    /**
     * One Random is shared by all particles.
     */
    protected static final Random RANDOM = new Random();

    public float posX;
    public float posY;
    public float posZ;
    public float scale = 1f;
    public float roll;
    public float pivotX;
    public float pivotY;
    public float rotationAngle;
    public float rotationAxisX;
    public float rotationAxisY;
    public float rotationAxisZ = 1f;
    public int[] textures;
    public int[] textureWidths;
    public int[] textureHeights;
    public int textureIndex;

    /** World units a frame: down when positive (a fall), up when negative (a rise). */
    protected float fall;
    /** World units a frame sideways, and the width of a sine sway. */
    protected float drift;
    protected float sway;
    /** Degrees a frame. */
    protected float spin;
    /** Whether the alpha pulses, and the phase of that pulse. */
    protected boolean twinkle;
    protected boolean gravity;
    /**
     * Scales fall, drift, tilt and spin each frame.
     */
    protected float speed = 1f;
    protected float alpha = 1f;
    /**
     * The zero point of the sway and twinkle waves.
     */
    protected long startTime = System.currentTimeMillis();
    /**
     * A random phase of 0 to about 2π keeps particles from swaying and pulsing in step.
     */
    private final float phase = RANDOM.nextFloat() * 6.28f;
    private float tiltX;

    protected Particle(int[] textures, int[] widths, int[] heights) {
        this.textures = textures;
        this.textureWidths = widths;
        this.textureHeights = heights;
        // -1 when there are no textures; getWidth and getHeight then give 0.
        textureIndex = textures == null || textures.length == 0 ? -1 : RANDOM.nextInt(textures.length);
        // Starts across x -1..1 and y -1.2..1.2; z from -4 to 14 sets its depth.
        posX = RANDOM.nextFloat() * 2 - 1;
        posY = RANDOM.nextFloat() * 2.4f - 1.2f;
        posZ = RANDOM.nextFloat() * 18f - 4f;
        rotationAngle = RANDOM.nextFloat() * 360f;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean usesGravity() {
        return gravity;
    }

    /** Tilting the device pushes falling particles sideways. */
    public void applyGravity(float[] g) {
        // g is the accelerometer in m/s²: g[0] = 4.9 gives tiltX = -0.005 a frame, and a full 9.8
        // gives -0.01.
        tiltX = -g[0] / 9.8f * 0.01f;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Moves the particle by a frame on a width x height surface. */
    public void update(int width, int height) {
        // A zero height is taken as aspect 1, so there is no divide by zero; 1080 x 1920 gives
        // 0.5625.
        float aspect = height == 0 ? 1f : (float) width / height;
        long age = System.currentTimeMillis() - startTime;
        posY -= fall * speed;
        // The cosine's period is about 3.8 s (2π × 600 ms).
        posX += (drift + tiltX) * speed + (float) Math.cos(age / 600.0 + phase) * sway;
        // The modulo keeps the angle within ±360.
        rotationAngle = (rotationAngle + spin * speed) % 360f;
        if (twinkle) {
            // Alpha runs from 0.1 to 1 over a period of about 2.5 s.
            alpha = 0.55f + 0.45f * (float) Math.sin(age / 400.0 + phase);
        }
        // Past ±1.3, beyond the screen's ±1, it re-enters at the other edge with a fresh x across
        // the full width.
        if (posY < -1.3f) {
            posY = 1.3f;
            posX = RANDOM.nextFloat() * 2 * aspect - aspect;
        } else if (posY > 1.3f) {
            posY = -1.3f;
            posX = RANDOM.nextFloat() * 2 * aspect - aspect;
        }
        // Sideways wrap 0.2 past the edge: at aspect 0.5625 that is ±0.7625.
        if (posX < -aspect - 0.2f) {
            posX = aspect + 0.2f;
        } else if (posX > aspect + 0.2f) {
            posX = -aspect - 0.2f;
        }
    }

    public int getWidth() {
        return textureWidths == null || textureIndex < 0 || textureIndex >= textureWidths.length ? 0 : textureWidths[textureIndex];
    }

    public int getHeight() {
        return textureHeights == null || textureIndex < 0 || textureIndex >= textureHeights.length ? 0 : textureHeights[textureIndex];
    }

    public boolean isFlipX() {
        return false;
    }

    public boolean isFlipY() {
        return false;
    }

    public boolean hasRoll() {
        return roll != 0;
    }

    public boolean hasPivot() {
        return pivotX != 0 || pivotY != 0;
    }

    /** How far the particle moves against a tilt: nearer ones (larger z) move more. */
    public float getParallaxX() {
        // A posZ of -4 to 14 gives -0.2 to 0.7.
        return posZ / 20f;
    }

    public float getParallaxY() {
        return posZ / 20f;
    }

    public float getAlpha() {
        return alpha;
    }
}
