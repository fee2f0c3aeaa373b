/*
 * Builds the current item's textured particles and draws each one as a screen-facing quad, with
 * the camera shifted by device tilt. setItem only sets particlesDirty. The next draw does the
 * rebuild: it deletes the old textures, loads new ones, picks particle classes or a ParticleGroup
 * behaviour from the item's name, and registers for orientation updates when a particle uses
 * gravity. Each frame it then sorts by depth, smooths the tilt, updates every particle and draws
 * it with the program from initProgram, sized from the width, height and aspectRatio stored by
 * onSizeChanged. updateGravity writes the shared gravity fields that draw reads.
 */
package app.particle;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.particle.ParticleItem;
import com.liveeffectlib.particle.PictureParticleItem;
import com.model.x.launcher.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import renderer.EffectRenderer;
import sensor.OrientationSensor;
import util.BitmapUtils;
import util.RawResourceReader;
import util.ShaderUtils;
import util.TextureUtils;
import util.Vector3;

import static android.opengl.GLES20.*;
import static java.lang.Math.max;
import static java.lang.Math.min;

/**
 * Renders a list of textured particle quads for the current JalraRoItem and tilts the camera by
 * device gravity. GL calls assume the thread that owns the GL context.
 */
public final class ParticleRenderer extends EffectRenderer implements OrientationSensor.Listener {
    /**
     * True when at least one current particle reports usesGravity. draw, onStateChanged and
     * registerListener all check it before adding the sensor listener.
     */
    private boolean hasParticles;
    private int width;
    private int height;
    /**
     * Screen width divided by height, set in onSizeChanged. It sets the frustum's horizontal
     * half-extent and scales each quad's x size.
     */
    private float aspectRatio;
    private Context context;
    /**
     * Holds the four xyz quad corners. It is built from quadVertices, refilled for every particle
     * and fed to positionLocation.
     */
    private FloatBuffer texCoordBuffer;
    private JalraRoItem item;
    /**
     * Parallel to textureWidths and textureHeights. Entry i is a GL texture name, or 0 when a
     * resource texture failed to load.
     */
    private int[] textures;
    private int[] textureWidths;
    private int[] textureHeights;
    /**
     * Holds the per-corner texture coordinates. It is built from texCoords, refilled for every
     * particle and fed to texCoordLocation.
     */
    private FloatBuffer positionBuffer;
    private int program;
    private int[] resIds;
    private int mvpMatrixLocation;
    private int positionLocation;
    private int texCoordLocation;
    private int alphaLocation;
    private int widthOffsetLocation;
    private int heightOffsetLocation;
    private int gaussianWeightsLocation;
    private int blurRadiusLocation;
    /**
     * The two shader object ids that ShaderUtils.createProgram fills. They are deleted together
     * with program before a rebuild and on release.
     */
    private int[] shaders = new int[2];
    private float[] projectionMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] mvpMatrix = new float[16];
    /**
     * Corners in triangle-strip order: top-left, bottom-left, top-right, bottom-right. draw
     * overwrites x and y for each particle; z stays 0.
     */
    private float[] quadVertices = new float[]{
            -1f, 1f, 0f,
            -1f, -1f, 0f,
            1f, 1f, 0f,
            1f, -1f, 0f};
    /**
     * One uv pair per corner of quadVertices, in the same order. draw rewrites them to apply each
     * particle's flips.
     */
    private float[] texCoords = new float[]{
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f};
    /**
     * Direct, native-order buffer of 25 normalized weights for a 5x5 neighbourhood. It is uploaded
     * only for particles inside the blur depth band.
     */
    private FloatBuffer gaussianWeights;
    private int kernelSize;
    private double blurSigma = 10;
    private final ArrayList<Particle> particles = new ArrayList<>();
    /**
     * Default that a ParticleItem or PictureParticleItem replaces with its own count. A behaviour
     * group replaces it with the group's count.
     */
    private int particleCount = 10;
    /**
     * Starts true and is set again by setItem. draw rebuilds textures and particles while it is
     * true, then clears it.
     */
    private boolean particlesDirty = true;
    /**
     * draw returns before any GL drawing while this is false. Each successful load path sets it to
     * true.
     */
    private boolean ready = false;
    private OrientationSensor orientationSensor;
    private float gravityX;
    private float gravityY;
    /**
     * Pushed into every particle on the first draw after markTimeDirty.
     */
    private long startTime;
    private boolean timeDirty = false;
    /**
     * The displayed tilt. Each frame it is blended toward targetGravity, which holds the latest
     * clamped gravityX and gravityY.
     */
    private float[] smoothedGravity = new float[2];
    private float[] targetGravity = new float[2];
    /**
     * Raw gravity remapped to screen axes by updateGravity, then handed to each particle that uses
     * gravity.
     */
    private float[] gravity;
    private Vector3 cameraPosition = new Vector3();
    /**
     * A value of 1 selects additive blending. Any other value uses premultiplied-alpha "over"
     * blending.
     */
    private int blendMode = 0;
    private boolean registered;
    /**
     * Sorts by ascending posZ. Because the camera sits at z = 20, this draws farther particles
     * first.
     */
    private Comparator<Particle> depthComparator = new ParticleDepthComparator();
    /**
     * A Surface.ROTATION_* value read in onSizeChanged. It stays 0 until then, so updateGravity
     * treats the display as unrotated.
     */
    private int rotation;
    private WindowManager windowManager;

    public ParticleRenderer(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        positionBuffer = ShaderUtils.createFloatBuffer(texCoords);
        texCoordBuffer = ShaderUtils.createFloatBuffer(quadVertices);
        orientationSensor = OrientationSensor.getInstance(context);
        gravity = new float[3];
        System.currentTimeMillis();
        // 25 weights, one for each (x, y) pair with x and y running from -2 to 2.
        kernelSize = 25;
        int r = 4;
        if (blurSigma == 0) {
            blurSigma = 0.8f + (r * 0.5f - 1) * 0.3f;
        }
        float[] gaussian = new float[kernelSize];
        float sum = 0;
        int idx = 0;
        // Each weight is proportional to exp(-(x²+y²)/(2σ²)). The factor σ²·0.5·π cancels when the
        // weights are normalized. With σ = 10, the corner (2, 2) gets exp(-8/200) ≈ 0.96 of the
        // centre weight, so the kernel is nearly flat.
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                gaussian[idx] =
                        (float) (Math.pow(blurSigma, 2) * 0.5f * Math.PI * Math.exp(
                                -(double) (x * x + y * y) / (2 * Math.pow(blurSigma, 2))));
                sum += gaussian[idx++];
            }
        }
        // Dividing by the running sum makes the 25 weights add up to 1, so blurring keeps overall
        // brightness.
        for (int i = 0; i < kernelSize; i++) {
            gaussian[i] = gaussian[i] / sum;
        }
        // Four bytes per float. Rewinding to position 0 lets glUniform1fv read all 25 values from
        // the start.
        gaussianWeights = ByteBuffer.allocateDirect(4 * kernelSize).order(
                ByteOrder.nativeOrder()).asFloatBuffer().put(gaussian);
        gaussianWeights.position(0);
        System.currentTimeMillis();
    }

    /**
     * Frees the GL objects and then drops the Java references. It must run on the GL thread.
     */
    @Override
    public final void release() {
        if (textures != null && textures.length > 0) {
            glDeleteTextures(textures.length, textures, 0);
            textures = null;
        }
        {
            glUseProgram(0);
            glDeleteShader(shaders[0]);
            glDeleteShader(shaders[1]);
            glDeleteProgram(program);
        }
        // This nulls context, orientationSensor and both buffers, so the renderer cannot load or
        // draw again afterwards.
        releaseResources();
    }

    /**
     * Rebuilds the scene if the item changed, then draws every particle once, updating each one
     * before its quad is built.
     */
    @Override
    public final void draw() {
        if (particlesDirty) {
            // Textures of the previous item go first, because the branches below allocate new
            // arrays.
            if (textures != null && textures.length > 0) {
                glDeleteTextures(textures.length, textures, 0);
                textures = null;
            }
            // The listener is re-added near the end of the rebuild only if the new particles use
            // gravity.
            unregisterListener();
            hasParticles = false;
            // leaving this block early still clears particlesDirty below
            load:
            if (item != null) {
                String type = item.getName();
                // For a "none" item, or for a null item, no particles are built. particlesDirty is
                // still cleared.
                if (!TextUtils.equals(type, "none")) {
                    if (item instanceof ParticleItem) {
                        ParticleItem item = (ParticleItem) this.item;
                        blendMode = item.getBlendMode();
                        resIds = item.getResIds();
                        particleCount = item.getParticleCount();

                        particles.clear();
                        // Scratch output. Each loaded image writes its width and height here, and
                        // those values are copied into the parallel arrays.
                        int[] size = new int[2];

                        {
                            // Built-in items take their textures from resource ids. Other items
                            // decode image files from paths.
                            boolean picture = item.isBuiltIn();
                            if (picture) {
                                if (resIds != null && resIds.length > 0) {
                                    textures = new int[resIds.length];
                                    textureWidths = new int[resIds.length];
                                    textureHeights = new int[resIds.length];
                                    for (int i = 0; i < resIds.length; i++) {
                                        int[] ids = new int[1];
                                        glGenTextures(1, ids, 0);
                                        int texture;
                                        // A zero id means glGenTextures gave no texture. The slot
                                        // then stays 0, and binding 0 draws the particle
                                        // untextured.
                                        if (ids[0] != 0) {
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            // Turns off density scaling, so the texture has the
                                            // image's own pixel size.
                                            options.inScaled = false;
                                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                                                    resIds[i], options);
                                            if (bitmap != null) {
                                                size[0] = bitmap.getWidth();
                                                size[1] = bitmap.getHeight();
                                                glBindTexture(GL_TEXTURE_2D, ids[0]);
                                                // The mipmap minification filter needs the mip
                                                // levels that glGenerateMipmap builds right after
                                                // the upload.
                                                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER,
                                                        GL_LINEAR_MIPMAP_LINEAR);
                                                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                                                GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
                                                glGenerateMipmap(GL_TEXTURE_2D);
                                                // The pixels now live in the texture, so the
                                                // bitmap's memory is freed at once.
                                                bitmap.recycle();
                                                glBindTexture(GL_TEXTURE_2D, 0);
                                                texture = ids[0];
                                            } else {
                                                glDeleteTextures(1, ids, 0);
                                                texture = 0;
                                            }
                                        } else {
                                            texture = 0;
                                        }
                                        textures[i] = texture;
                                        // size is not reset between images. A failed decode
                                        // therefore records the previous image's size, or 0 × 0 if
                                        // it is the first.
                                        textureWidths[i] = size[0];
                                        textureHeights[i] = size[1];
                                    }
                                } else {
                                    // With no resource ids, loading stops here. No particles are
                                    // made, and ready keeps its earlier value.
                                    break load;
                                }
                            } else {
                                String[] paths = item.getImagePaths();
                                if (paths != null && paths.length != 0) {
                                    textures = new int[paths.length];
                                    textureWidths = new int[paths.length];
                                    textureHeights = new int[paths.length];
                                    for (int i = 0; i < paths.length; i++) {
                                        Bitmap bitmap = BitmapFactory.decodeFile(paths[i]);
                                        // textureWidths and textureHeights take whatever size
                                        // holds after this call.
                                        textures[i] = TextureUtils.loadTexture(bitmap, size);
                                        textureWidths[i] = size[0];
                                        textureHeights[i] = size[1];
                                    }
                                } else {
                                    break load;
                                }
                            }
                        }

                        //particle behaviors
                        ParticleGroup.Behavior behavior = null;
                        if (TextUtils.equals(type, "sunflower")) {
                            behavior = new SunflowerBehavior();
                        } else if (TextUtils.equals(type, "willow")) {
                            behavior = new WillowBehavior();
                        } else if (TextUtils.equals(type, "dandelion")) {
                            behavior = new DandelionBehavior();
                        } else if (TextUtils.equals(type, "lotus")) {
                            behavior = new LotusBehavior(new LotusPondWaves());
                        } else if (TextUtils.equals(type, "turpeth")) {
                            behavior = new TurpethBehavior();
                        } else if (TextUtils.equals(type, "red_leaves")) {
                            behavior = new RedLeavesBehavior();
                        } else if (TextUtils.equals(type, "fan_palm")) {
                            behavior = new FanPalmBehavior();
                        } else if (TextUtils.equals(type, "custom")) {
                            behavior = new CustomLayoutBehavior();
                        } else {
                            // Each branch adds particleCount particles that share the same three
                            // texture arrays. The integer argument selects a variant of that
                            // particle class.
                            if (TextUtils.equals(type, "snow")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new SnowParticle(1, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "rose")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new FlowerParticle(1, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "rain")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new RainParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "snow_flake")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new SnowFlakeParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "test")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new ShiningParticle(4, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "snow3")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new FloatParticle(2, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "test2")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new BubbleParticle(1, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "shining1") ||
                                    TextUtils.equals(type, "shining2") ||
                                    TextUtils.equals(type, "shining3") ||
                                    TextUtils.equals(type, "shining4") ||
                                    TextUtils.equals(type, "shining5")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new ShiningParticle(3, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "firefly")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new ShiningParticle(1, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "blow_bubbles")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new BubbleParticle(0, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "shower")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new ShowerParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "shower2")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new Shower2Particle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "music") ||
                                    TextUtils.equals(type, "rock_music")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new MusicParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "petal")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new PetalParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "cosmos")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new FlowerParticle(0, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "sakura")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new SakuraParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "maple")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new MapleParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "ginkgo")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new GinkgoParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "clover")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new ShiningParticle(0, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "star")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new StarParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "peach_blossom2")) {
                                // The first texture goes to one ShiningParticle and the rest, 1
                                // through the last, to the blossoms. This needs at least two
                                // textures.
                                particles.add(new ShiningParticle(2, Arrays.copyOf(textures, 1), Arrays.copyOf(textureWidths, 1), Arrays.copyOf(textureHeights, 1)));
                                // For example, with particleCount 20 this makes one
                                // ShiningParticle plus 19 PeachBlossomParticles, which keeps the
                                // total at particleCount.
                                int[] texture = Arrays.copyOfRange(textures, 1, textures.length);
                                int[] width = Arrays.copyOfRange(textureWidths, 1, textures.length);
                                int[] height = Arrays.copyOfRange(textureHeights, 1, textures.length);
                                for (int i = 0; i < particleCount - 1; i++) {
                                    particles.add(new PeachBlossomParticle(texture, width, height));
                                }
                            } else if (TextUtils.equals(type, "peach_blossom1") ||
                                    TextUtils.equals(type, "rose2")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new BlossomParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "lotus_lamp")) {
                                // The same split as peach_blossom2: one DriftingParticle gets
                                // texture 0, and particleCount - 1 SnowParticles share the
                                // remaining textures.
                                particles.add(new DriftingParticle(1, Arrays.copyOf(textures, 1), Arrays.copyOf(textureWidths, 1), Arrays.copyOf(textureHeights, 1)));
                                int[] texture = Arrays.copyOfRange(textures, 1, textures.length);
                                int[] width = Arrays.copyOfRange(textureWidths, 1, textures.length);
                                int[] height = Arrays.copyOfRange(textureHeights, 1, textures.length);
                                for (int i = 0; i < particleCount - 1; i++) {
                                    particles.add(new SnowParticle(0, texture, width, height));
                                }
                            } else if (TextUtils.equals(type, "dandelion2")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new DriftingParticle(0, textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "fireworm")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new FirewormParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "evening_glow")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new EveningGlowParticle(textures, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(type, "droping_water")) {
                                for (int i = 0; i < particleCount; i++) {
                                    particles.add(new WaterDropParticle(textures, textureWidths, textureHeights));
                                }
                            }
                        }
                        // The group takes explicit origins and points when both exist, points
                        // alone when there are no origins, and otherwise just a particle count.
                        if (behavior != null) {
                            ParticleGroup group = null;
                            if (item.getGroupPoints() != null) {
                                if (item.getGroupOrigins() != null) {
                                    group = new ParticleGroup<>(behavior, textures, textureWidths, textureHeights,
                                            item.getGroupOrigins(), item.getGroupPoints(), item.getGroupScales());
                                } else {
                                    group = new ParticleGroup<>(behavior, textures, textureWidths, textureHeights,
                                            item.getGroupPoints(), item.getGroupScales());
                                }
                            } else {
                                group = new ParticleGroup<>(behavior, textures, textureWidths, textureHeights,
                                        particleCount);
                            }
                            particles.addAll(group.getParticles());
                            // From here on, particleCount is the number of particles the group
                            // actually produced.
                            particleCount = group.getCount();
                        }
                        // The item's speed is applied to every particle, including those from a
                        // group.
                        for (Particle particle : particles) {
                            particle.setSpeed(item.getSpeed());
                        }
                        ready = true;
                    } else if (item instanceof PictureParticleItem) {
                        PictureParticleItem item = (PictureParticleItem) this.item;
                        particleCount = item.getParticleCount();
                        // One scale, applied below to every picture particle.
                        float scale = item.getScale(context);

                        particles.clear();
                        ArrayList<Bitmap> bitmaps = new ArrayList<>();
                        // Gallery items load no textures. A DiscParticle built with null textures
                        // later fetches a random photo from MediaStore during drawing.
                        if (item.isGallerySource(context)) {
                            textures = null;
                            textureHeights = null;
                            textureWidths = null;
                            ready = true;
                        } else {
                            String[] paths = item.getImagePaths(context);
                            if (paths != null && paths.length != 0) {
                                for (int i = 0; i < paths.length; i++) {
                                    // Missing files and failed decodes are skipped. Each image
                                    // that loads is copied into a mutable ARGB_8888 bitmap before
                                    // it is turned into a texture.
                                    if (new File(paths[i]).exists()) {
                                        Bitmap bitmap = BitmapFactory.decodeFile(paths[i]);
                                        if (bitmap != null) {
                                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                        }
                                        if (bitmap != null) {
                                            bitmaps.add(bitmap);
                                        }
                                    }
                                }
                            } else {
                                break load;
                            }
                            // If no image loaded, loading stops without particles.
                            if (bitmaps.size() != 0) {
                                textures = new int[bitmaps.size()];
                                textureWidths = new int[bitmaps.size()];
                                textureHeights = new int[bitmaps.size()];
                                int[] size = new int[2];
                                for (int i = 0; i < bitmaps.size(); i++) {
                                    textures[i] = TextureUtils.loadTexture(bitmaps.get(i), size);
                                    textureWidths[i] = size[0];
                                    textureHeights[i] = size[1];
                                }
                                ready = true;
                            } else {
                                break load;
                            }
                        }

                        // These two types make one particle per loaded bitmap. For a gallery
                        // source, bitmaps is empty, so the count becomes 0.
                        if (TextUtils.equals(type, "picture_paper") ||
                                TextUtils.equals(type, "picture_bubbles")) {
                            particleCount = bitmaps.size();
                        }
                        Particle particle = null;
                        // A type outside the three picture types produces null and adds nothing.
                        for (int i = 0; i < particleCount; i++) {
                            if (TextUtils.equals(type, "picture_paper")) {
                                particle = new DriftingParticle(2, textures, textureWidths, textureHeights);
                            } else if (TextUtils.equals(type, "picture_disc")) {
                                particle = new DiscParticle(textures, textureWidths, textureHeights);
                            } else if (TextUtils.equals(type, "picture_bubbles")) {
                                particle = new FloatParticle(1, textures, textureWidths, textureHeights);
                            } else {
                                particle = null;
                            }
                            if (particle != null) {
                                particle.scale = scale;
                                particles.add(particle);
                            }
                        }
                    }
                    // One gravity-using particle is enough to register for orientation updates.
                    for (Particle particle : particles) {
                        if (particle.usesGravity()) {
                            hasParticles = true;
                            break;
                        }
                    }
                    if (hasParticles) {
                        if (orientationSensor != null) {
                            orientationSensor.addListener(this);
                            registered = true;
                        }
                    }
                }
            }
            // Reached on every path, including those that leave the load block early, so a rebuild
            // happens once per setItem.
            particlesDirty = false;
        }
        if (!ready) {
            return;
        }
        glUseProgram(program);
        glEnable(GL_BLEND);
        // GL_ONE, GL_ONE adds colours. GL_ONE, GL_ONE_MINUS_SRC_ALPHA composites
        // premultiplied-alpha images.
        if (blendMode == 1) {
            glBlendFunc(GL_ONE, GL_ONE);
        } else {
            glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        }
        glActiveTexture(GL_TEXTURE0);
        glEnableVertexAttribArray(positionLocation);
        glEnableVertexAttribArray(texCoordLocation);

        // Sorting back to front each frame keeps blending correct as posZ changes.
        Collections.sort(particles, depthComparator);

        // smooth the tilt values toward the latest reading
        targetGravity[0] = gravityX;
        targetGravity[1] = gravityY;
        // Exponential smoothing. If smoothFactor were 0.1 and the target jumped from 0 to 1, the
        // smoothed value would go 0.1, then 0.19, then 0.271, and so on.
        smoothedGravity[0] = smoothFactor * targetGravity[0] + (1 - smoothFactor) * smoothedGravity[0];
        smoothedGravity[1] = smoothFactor * targetGravity[1] + (1 - smoothFactor) * smoothedGravity[1];

        for (int i = 0; i < particles.size(); i++) {
            Particle particle = particles.get(i);

            // Every particle receives the same start time on this frame. The flag is cleared after
            // the loop.
            if (timeDirty) {
                particle.setStartTime(startTime);
            }

            if (particle.usesGravity()) {
                particle.applyGravity(gravity);
            }
            // The update runs first, because size, position, rotation and flips are read from the
            // particle afterwards.
            particle.update(width, height);

            float particleScale = particle.scale;
            // l works out to the particle's width divided by the screen height, just as k is its
            // height divided by the screen height, so square images stay square. For a 100 px
            // particle on a 1920 px tall screen, l = k ≈ 0.052.
            float l = (float) particle.getWidth() / width * aspectRatio;
            float k = (float) particle.getHeight() / height;
            quadVertices[0] = -particleScale * l;
            quadVertices[1] = particleScale * k;
            quadVertices[3] = -particleScale * l;
            quadVertices[4] = -particleScale * k;
            quadVertices[6] = particleScale * l;
            quadVertices[7] = particleScale * k;
            quadVertices[9] = particleScale * l;
            quadVertices[10] = -particleScale * k;
            // The buffer is rewritten and then rewound, because glVertexAttribPointer reads from
            // its current position.
            texCoordBuffer.position(0);
            texCoordBuffer.put(quadVertices);
            texCoordBuffer.position(0);
            // A flip swaps 0 and 1 on that axis for all four corners.
            texCoords[0] = particle.isFlipX() ? 1f : 0;
            texCoords[1] = particle.isFlipY() ? 1f : 0;
            texCoords[2] = particle.isFlipX() ? 1f : 0;
            texCoords[3] = particle.isFlipY() ? 0 : 1f;
            texCoords[4] = particle.isFlipX() ? 0 : 1f;
            texCoords[5] = particle.isFlipY() ? 1f : 0;
            texCoords[6] = particle.isFlipX() ? 0 : 1f;
            texCoords[7] = particle.isFlipY() ? 0 : 1f;
            positionBuffer.position(0);
            positionBuffer.put(texCoords);
            positionBuffer.position(0);

            Matrix.setIdentityM(viewMatrix, 0);
            // The near plane is 1, the half-height there is 0.05, and the camera is 20 away. So at
            // posZ 0 the visible half-height is 0.05 × 20 = 1, and a scale-1 quad covers its own
            // pixel height on screen.
            Matrix.frustumM(projectionMatrix, 0, -aspectRatio / 20f * 1f,
                    aspectRatio / 20f * 1f, -0.05f, 0.05f, 1f, 40f);
            if (particle.hasRoll()) {
                // Rotating the projection about the view axis turns the particle in screen space
                // after the view transform.
                Matrix.rotateM(projectionMatrix, 0, particle.roll, 0f, 0f, 1f);
            }

            // The axes are crossed: horizontal camera offset follows gravity y, and vertical
            // offset follows gravity x. Each is weighted by the particle's own parallax factor.
            float x = particle.getParallaxX() * smoothedGravity[1];
            float y = particle.getParallaxY() * smoothedGravity[0];
            cameraPosition.set(x, y, 20f);
            // The camera looks at the origin with +y up.
            Matrix.setLookAtM(viewMatrix, 0, cameraPosition.x, cameraPosition.y,
                    cameraPosition.z, 0, 0, 0, 0, 1, 0);
            // move to the particle's position
            Matrix.translateM(viewMatrix, 0, particle.posX, particle.posY, particle.posZ);

            if (particle.hasPivot()) {
                // Translating to the pivot, rotating, then translating back turns the particle
                // about its pivot instead of its centre.
                Matrix.translateM(viewMatrix, 0, particle.pivotX, particle.pivotY, 0f);
                Matrix.rotateM(viewMatrix, 0, particle.rotationAngle, particle.rotationAxisX, particle.rotationAxisY,
                        particle.rotationAxisZ);
                Matrix.translateM(viewMatrix, 0, -particle.pivotX, -particle.pivotY, -0f);
            } else {
                Matrix.rotateM(viewMatrix, 0, particle.rotationAngle, particle.rotationAxisX, particle.rotationAxisY,
                        particle.rotationAxisZ);
            }

            // There is no separate model matrix. The particle's transform is folded into
            // viewMatrix.
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
            // Only gallery disc particles reach this branch. Their shared texture is replaced with
            // a random photo whenever the particle asks for one.
            if (particle instanceof DiscParticle &&
                    ((DiscParticle) particle).textures == null) {
                DiscParticle discParticle = (DiscParticle) particle;
                if (discParticle.needsNewImage()) {
                    if (textures != null && textures.length > 0) {
                        glDeleteTextures(textures.length, textures, 0);
                        textures = null;
                    }
                    String path = null;
                    Context context = this.context;
                    Uri URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver contentResolver = context.getContentResolver();
                    // This queries every image row with no filter. try-with-resources closes the
                    // cursor, and any error is printed, leaving path null.
                    try (Cursor c = contentResolver.query(
                                URI,
                                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID},
                                null,
                                null,
                                null)) {
                        if (null != c) {
                            if (c.getCount() > 0) {
                                // Jumps to a random row, any of them.
                                c.moveToPosition(new Random().nextInt(c.getCount()));
                                int dataColumn = c
                                        .getColumnIndex(MediaStore.Images.Media.DATA);
                                if (dataColumn >= 0) {
                                    path = c.getString(dataColumn);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (path != null && item instanceof PictureParticleItem) {
                        Bitmap src = BitmapFactory.decodeFile(path);
                        // The photo is scaled to half the shorter screen side, cut to a circle and
                        // then masked with the item's shape.
                        src = BitmapUtils.resize(src, Math.min(width, height) / 2);
                        src = BitmapUtils.cropCircle(src);
                        src = PictureEffectSettingActivity.createShapedBitmap(context, src,
                                ((PictureParticleItem) item).getShape(context));
                        textures = new int[1];
                        textures[0] = TextureUtils.loadTexture(src, null);
                    }
                    // Called even when no photo was found, so the particle does not keep retrying
                    // on every frame.
                    discParticle.onImageLoaded();
                }
                // A texture is bound only when exactly one loaded, which is the photo texture.
                if (textures != null && textures.length == 1) {
                    glBindTexture(GL_TEXTURE_2D, textures[0]);
                }
            } else {
                // Binds texture 0 when the particle has no textures or its index is outside the
                // array.
                glBindTexture(GL_TEXTURE_2D,
                        particle.textures != null && particle.textureIndex >= 0 && particle.textureIndex < particle.textureHeights.length ?
                                particle.textures[particle.textureIndex] : 0);
                // The blur offset ramps linearly across the depth band. At posZ 14.25 value is 0,
                // at 16.625 it is 1, and at 19 it is 2. Dividing by the texture size turns value
                // into a step in texture coordinates.
                if (particle.posZ >= 14.25f && particle.posZ <= 19f) {
                    glUniform1i(blurRadiusLocation, 2);
                    float value = (particle.posZ - 14.25f) / 4.75f * 2;
                    glUniform1f(widthOffsetLocation, value / (particle.textureWidths != null && particle.textureIndex >= 0 && particle.textureIndex < particle.textureWidths.length ? particle.textureWidths[particle.textureIndex] : 0));
                    glUniform1f(heightOffsetLocation, value / (particle.textureWidths != null && particle.textureIndex >= 0 && particle.textureIndex < particle.textureWidths.length ? particle.textureHeights[particle.textureIndex] : 0));
                    glUniform1fv(gaussianWeightsLocation, kernelSize, gaussianWeights);
                } else {
                    // Outside the band the shader gets radius 0, meaning no blur samples.
                    glUniform1i(blurRadiusLocation, 0);
                }
            }

            glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
            // Only position and texture coordinates are enabled as arrays, so the alpha attribute
            // takes this single value for all four vertices.
            glVertexAttrib1f(alphaLocation, particle.getAlpha());
            glVertexAttribPointer(positionLocation, 3, GL_FLOAT, false, 0, texCoordBuffer);
            glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 0, positionBuffer);

            // 12 floats / 3 = 4 vertices, which form two triangles of the strip.
            glDrawArrays(GL_TRIANGLE_STRIP, 0, quadVertices.length / 3);
        }
        timeDirty = false;
        glDisableVertexAttribArray(positionLocation);
        glDisableVertexAttribArray(texCoordLocation);
        glDisable(GL_BLEND);
    }

    /**
     * State 0 stops sensor updates. State 1 restarts them when a particle uses gravity. Other
     * states are ignored.
     */
    @Override
    public final void onStateChanged(int state) {
        if (state == 0) {
            unregisterListener();
        } else if (state == 1) {
            if (hasParticles) {
                if (orientationSensor != null) {
                    orientationSensor.addListener(this);
                    registered = true;
                }
            }
        }
    }

    /**
     * Rebuilds the shader program from the raw resources and caches its locations. It must run on
     * the GL thread before draw uses program.
     */
    @Override
    public final void initProgram() {
        {
            glUseProgram(0);
            glDeleteShader(shaders[0]);
            glDeleteShader(shaders[1]);
            glDeleteProgram(program);
            program = ShaderUtils.createProgram(
                    RawResourceReader.readText(R.raw.vertex_particle, context),
                    RawResourceReader.readText(R.raw.fragment_particle, context),
                    shaders);
            mvpMatrixLocation = glGetUniformLocation(program, "uMVPMatrix");
            positionLocation = glGetAttribLocation(program, "a_Position");
            texCoordLocation = glGetAttribLocation(program, "a_TexCoords");
            alphaLocation = glGetAttribLocation(program, "a_Alpha");
            widthOffsetLocation = glGetUniformLocation(program, "widthOfset");
            heightOffsetLocation = glGetUniformLocation(program, "heightOfset");
            gaussianWeightsLocation = glGetUniformLocation(program, "gaussianWeights");
            blurRadiusLocation = glGetUniformLocation(program, "blurRadius");
        }
    }

    /**
     * Stores the screen-space gravity that draw passes to the particles.
     */
    private void setGravity(float x, float y, float z) {
        gravity[0] = x;
        gravity[1] = y;
        gravity[2] = z;
    }

    @Override
    public final void updateGravity(float[] g) {
        // Gravity is remapped into screen axes for the current display rotation; upside down,
        // both axes turn round.
        switch (rotation) {
            case Surface.ROTATION_0:
                setGravity(g[0], g[1], g[2]);
                break;
            case Surface.ROTATION_90:
                setGravity(-g[1], g[0], g[2]);
                break;
            case Surface.ROTATION_180:
                setGravity(-g[0], -g[1], g[2]);
                break;
            case Surface.ROTATION_270:
                setGravity(g[1], -g[0], g[2]);
                break;
        }
        // Divides by 9.8, roughly standard gravity, and clamps to [-1, 1]. For example, 4.9 gives
        // 0.5 and 12 gives 1.
        gravityX = max(min(gravity[0] / 9.8f, 1f), -1f);
        gravityY = max(min(gravity[1] / 9.8f, 1f), -1f);
    }

    @Override
    public final void onTouch(MotionEvent e, int[] location) {

    }

    @Override
    public final void markStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void markTimeDirty() {
        this.timeDirty = true;
    }

    /**
     * Adds the listener only for scenes whose particles use gravity.
     */
    @Override
    public final void registerListener() {
        if (hasParticles) {
            if (orientationSensor != null) {
                orientationSensor.addListener(this);
                registered = true;
            }
        }
    }

    @Override
    public final void pause() {
        unregisterListener();
    }

    /**
     * rotation is read before the early return, so it refreshes even when the size is unchanged.
     */
    @Override
    public final void onSizeChanged(int width, int height) {
        if (windowManager != null) {
            rotation = windowManager.getDefaultDisplay().getRotation();
        }
        if (this.height == height && this.width == width) {
            return;
        }
        this.width = width;
        this.height = height;
        // Float division. 1080 × 1920 gives 0.5625.
        aspectRatio = (float) this.width / height;
    }

    /**
     * Drops the sensor listener and every reference this renderer holds. GL objects are freed
     * separately in release.
     */
    @Override
    public final void releaseResources() {
        unregisterListener();
        context = null;
        orientationSensor = null;
        texCoordBuffer = null;
        positionBuffer = null;
        item = null;
    }

    /**
     * Loading waits for the next draw, which makes the GL calls.
     */
    @Override
    public final void setItem(JalraRoItem item) {
        this.item = item;
        this.particlesDirty = true;
    }

    /**
     * Removes the listener only if one was added. Later calls do nothing until the listener is
     * registered again.
     */
    public final void unregisterListener() {
        if (registered) {
            if (orientationSensor != null) {
                orientationSensor.removeListener(this);
                registered = false;
            }
        }
    }
}
