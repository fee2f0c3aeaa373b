/*
 * Draws short-lived sprites where the user touches. setItem takes a FingerItem, copies the motion
 * settings for its type and loads its frames; onTouch spawns particles at the finger; draw moves
 * them, fades or spins them and finally drops them. State is shared through the frames array and
 * the particles list. Particles hold indexes into frames, which is why setItem empties the list
 * whenever it replaces the frames. Positions and speeds are in pixels and advance once per draw
 * call, so on-screen speed follows the draw rate, while lifetime is measured in wall-clock
 * milliseconds.
 */
package app.jalraro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;
import java.util.Random;

import effect.LiveEffect;

public final class ParticleEffect extends LiveEffect {
    private Context context;
    private Paint paint;
    private RectF bounds;
    private Random random;
    /**
     * Frames of the current item; when this is null or empty, spawnParticle and draw do nothing.
     */
    private Bitmap[] frames;
    private float lastX;
    private float lastY;
    private ArrayList<Particle> particles;
    /**
     * The item's motion type; until an item of type 1 to 8 is set, the default values below apply.
     */
    private int effectType = 1;
    private long lastTime;
    private int emitCount = 1;
    /**
     * Every new particle takes this as its lifetime in milliseconds; it is not a pause between
     * spawns.
     */
    private int spawnInterval = 1000;
    /**
     * speedRange and minSpeed bound the vertical speed to [minSpeed, speedRange), and driftRange
     * and minDrift bound the horizontal speed, both in pixels per draw.
     */
    private int speedRange = 10;
    private int minSpeed = 5;
    private int driftRange = 5;
    private int minDrift = 3;

    public ParticleEffect(Context context) {
        this.context = context;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setAntiAlias(true);
        this.bounds = new RectF();
        this.random = new Random();
        this.particles = new ArrayList();
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public void setItem(JalraRoItem effectItem) {

        // Any JalraRoItem that is not a FingerItem fails this cast with a ClassCastException.
        FingerItem fingerItem = (FingerItem) effectItem;
        this.effectType = fingerItem.getEffectType();
        
        switch (this.effectType) {
          
        case 1:
            this.spawnInterval = 1000;
            this.emitCount = 1;
            this.speedRange = 4;
            this.minSpeed = 0;
            this.driftRange = 4;
            this.minDrift = 0;
            break;
        case 2:
            this.spawnInterval = 1000;
            this.emitCount = 1;
            this.speedRange = 4;
            this.minSpeed = 0;
            this.driftRange = 4;
            this.minDrift = 0;
            break;
        case 3:
            // Types 3, 5, 7 and 8 give particles a 1500 ms lifetime; types 1, 2, 4 and 6 give 1000
            // ms.
            this.spawnInterval = 1500;
            this.emitCount = 1;
            this.speedRange = 6;
            this.minSpeed = 3;
            this.driftRange = 3;
            this.minDrift = 0;
            break;
        case 4:
            this.spawnInterval = 1000;
            // Type 4 is the fast one, with vertical speed 20 to 30, and it emits three particles
            // per qualifying move.
            this.emitCount = 3;
            this.speedRange = 30;
            this.minSpeed = 20;
            this.driftRange = 5;
            this.minDrift = 0;
            break;
        case 5:
            this.spawnInterval = 1500;
            this.emitCount = 1;
            this.speedRange = 4;
            this.minSpeed = 0;
            this.driftRange = 4;
            this.minDrift = 0;
            break;
        case 6:
            this.spawnInterval = 1000;
            this.emitCount = 1;
            this.speedRange = 4;
            this.minSpeed = 0;
            this.driftRange = 4;
            this.minDrift = 0;
            break;
        case 7:
            this.spawnInterval = 1500;
            this.emitCount = 1;
            this.speedRange = 4;
            this.minSpeed = 0;
            this.driftRange = 4;
            this.minDrift = 0;
            break;
        case 8:
            this.spawnInterval = 1500;
            this.emitCount = 1;
            this.speedRange = 4;
            this.minSpeed = 0;
            this.driftRange = 4;
            this.minDrift = 0;
            break;
        default:
            // other types keep the current motion settings
            break;
        }

        // Built-in items load frames from resources; others decode files. Particles of the
        // previous item go, since their frame indexes belong to its frames.
        this.particles.clear();
        if (fingerItem.isBuiltIn()) {
            int[] ids = fingerItem.getImageResIds();
            // A null list clears frames, and an empty array leaves none.
            if (ids == null) {
                this.frames = null;
            } else {
                this.frames = new Bitmap[ids.length];
                Drawable[] drawables = new Drawable[ids.length];
                for (int i = 0; i < ids.length; ++i) {
                    // A drawable that is not a BitmapDrawable, such as a vector drawable, fails
                    // the cast below.
                    drawables[i] = this.context.getResources().getDrawable(ids[i]);
                    if (drawables[i] == null)
                        throw new NullPointerException("resource didn't exist ");
                    this.frames[i] = ((BitmapDrawable) drawables[i]).getBitmap();
                }
            }
        } else {
            String[] paths = fingerItem.getImagePaths();
            if (paths == null) {
                this.frames = null;
            } else {
                this.frames = new Bitmap[paths.length];
                for (int i = 0; i < paths.length; ++i) {
                    this.frames[i] = BitmapFactory.decodeFile(paths[i]);
                }
                // An image that can't be read is left out rather than drawn as nothing.
                this.frames = java.util.Arrays.stream(this.frames).filter(java.util.Objects::nonNull).toArray(Bitmap[]::new);
            }
        }
    }

    private Particle spawnParticle(float x, float y) {
        float velocityY = 0;
        float velocityX = 0;

        // This is checked before any particle is built, so no particle exists without a frame to
        // draw.
        if (this.frames == null || this.frames.length <= 0) return null;
        
        Particle particle = new Particle();
        particle.setX(x);
        particle.setY(y);

        // Rejection sampling: values are drawn from [0, driftRange) until one reaches minDrift, so
        // minDrift must stay below driftRange or this loop never ends. With range 4 and minimum 0,
        // the first draw is always kept.
        do {
            velocityX = this.random.nextFloat() * this.driftRange;
        }
        while (velocityX < this.minDrift);

        // The horizontal direction is a coin flip for every type.
        particle.setVelocityX(!this.random.nextBoolean() ? -velocityX : velocityX);
        switch (this.effectType) {
        case 1:
            do {
                velocityY = this.random.nextFloat() * this.speedRange;
            }
            while (velocityY < this.minSpeed);
            // Negative y moves up the screen, so types 1, 4, 6 and 7 rise, types 3 and 5 fall, and
            // types 2 and 8 pick a direction at random.
            velocityY = -velocityY;
            break;
        case 2:
            do {
                velocityY = this.random.nextFloat() * this.speedRange;
            }
            while (velocityY < this.minSpeed);
            if (!this.random.nextBoolean()) {
                velocityY = -velocityY;
            }
            break;
        case 3:
            do {
                velocityY = this.random.nextFloat() * this.speedRange;
            }
            while (velocityY < this.minSpeed);
            break;
        case 4:
            do {
                velocityY = this.random.nextFloat() * this.speedRange;
            }
            while (velocityY < this.minSpeed);
            velocityY = -velocityY;
            break;
        case 5:
            do {
                velocityY = this.random.nextFloat() * this.speedRange;
            }
            while (velocityY < this.minSpeed);
            break;
        case 6:
            do {
                velocityY = this.random.nextFloat() * this.speedRange;
            }
            while (velocityY < this.minSpeed);
            velocityY = -velocityY;
            break;
        case 7:
            do {
                velocityY = this.random.nextFloat() * this.speedRange;
            }
            while (velocityY < this.minSpeed);
            velocityY = -velocityY;
            break;
        case 8:
            do {
                velocityY = this.random.nextFloat() * this.speedRange;
            }
            while (velocityY < this.minSpeed);
            if (!this.random.nextBoolean()) {
                velocityY = -velocityY;
            }
            break;
        }
        // A type outside 1 to 8 reaches here with velocityY still 0, so its particles only drift
        // sideways.
        particle.setVelocityY(velocityY);
        // The frame is chosen uniformly at random for each particle.
        particle.setFrame(this.random.nextInt(this.frames.length));
        particle.setLifeTime(this.spawnInterval);
        return particle;
    }

    @Override
    public void draw(Canvas canvas) {

        if (this.frames == null || this.frames.length <= 0)
            return;
        if (this.particles.size() > 0) {
            // The loop runs over a copy, so removing dead particles from the real list does not
            // disturb it.
            for (Particle particle : new ArrayList<Particle>(this.particles)) {
                // A particle's clock starts at the first draw after it spawns, not at the moment
                // of spawning.
                particle.updateAge();

                if (!particle.isAlive()) {
                    this.particles.remove(particle);
                } else {
                    int index = this.particles.indexOf(particle);
                    // bounds is the frame at its natural size, centred on the particle's position.
                    this.bounds.left = particle.getX() - (float) this.frames[particle.frame].getWidth() / 2.0f;
                    this.bounds.top = particle.getY() - (float) this.frames[particle.frame].getHeight() / 2.0f;
                    this.bounds.right = this.bounds.left + (float) this.frames[particle.frame].getWidth();
                    this.bounds.bottom = this.bounds.top + (float) this.frames[particle.frame].getHeight();

                    switch (this.effectType) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                    default:
                        // Alpha fades linearly over the lifetime: with a 1000 ms lifetime, 250 ms
                        // in gives (1 - 0.25) * 255 = 191.
                        this.paint.setAlpha((int)((1.0f - particle.getProgress()) * 255.0f));
                        canvas.drawBitmap(frames[particle.frame], null, bounds, this.paint);
                        break;
                    case 4:
                        this.paint.setAlpha(255);
                        // The particle makes one full turn over its lifetime and stays fully
                        // opaque.
                        float rotation = particle.getProgress() * 360.0f;
                        drawRotated(canvas, this.paint, this.frames[particle.frame], rotation, particle.getX(), particle.getY());
                        // Gravity adds 2 px per draw: a particle starting at -25 moves up on each
                        // of its first 12 draws and down from the 13th.
                        particle.setVelocityY(particle.getVelocityY() + 2.0f);
                        break;
                    case 5:
                    case 7:
                    case 8:
                        this.paint.setAlpha((int)((1.0f - particle.getProgress()) * 255.0f));
                        rotation = particle.getProgress() * 360.0f;
                        drawRotated(canvas, this.paint, this.frames[particle.frame], rotation, particle.getX(), particle.getY());
                        break;
                    }
                   
                    // Position advances after drawing, so the first visible frame shows the
                    // particle at its spawn point.
                    particle.setX(particle.getX() + particle.getVelocityX());
                    particle.setY(particle.getY() + particle.getVelocityY());
                    if (index >= this.particles.size() || index < 0)
                        continue;
                    this.particles.set(index, particle);
                }
            }
        }
    }

    private static void drawRotated(Canvas canvas, Paint paint, Bitmap bitmap, float rotation, float x, float y) {
        
        Matrix matrix = new Matrix();
        // These are half the bitmap's width and height; translating by them puts the bitmap's
        // centre on the origin, so it turns about its centre before being moved to (x, y).
        float scaleX = bitmap.getWidth() * 1.0f/2.0f;
        float scaleY = bitmap.getHeight() * 1.0f/2.0f;
        matrix.postScale(1.0f, 1.0f);
        matrix.postTranslate(-scaleX, -scaleY);
        matrix.postRotate(rotation);
        matrix.postTranslate(x, y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onTouch(MotionEvent event, int[] ids) {
        float float_x = event.getX();
        float float_y = event.getY();
        long time = System.currentTimeMillis();
        int action = event.getAction();

        switch (action) {
        // A press always spawns one particle and becomes the reference point and time for later
        // spawns.
        case MotionEvent.ACTION_DOWN:
            this.lastX = float_x;
            this.lastY = float_y;
            this.lastTime = time;
            Particle effect = this.spawnParticle(float_x, float_y);
            if (effect != null) {
                this.particles.add(effect);
            }
            break;
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            // Every iteration tests the same last spawn point, so emitCount particles spawn
            // together; the point moves once they have.
            boolean spawned = false;
            for (int index = 0; index < this.emitCount; ++index) {
                float velocityX = this.lastX - float_x;
                float velocityY = this.lastY - float_y;
                float velocity = velocityX * velocityX + velocityY * velocityY;
                // A spawn needs the finger to be more than 30 px from the last spawn point and
                // more than 120 ms past it. For example, moving from (100,100) to (130,140) covers
                // 50 px, which is enough once 121 ms have passed.
                if ((float) Math.sqrt(velocity) <= 30.0f || Math.abs(time - this.lastTime) <= 120L)
                    continue;
                float x = float_x;
                float y = float_y;
                spawned = true;
                Particle particle = this.spawnParticle(x, y);
                if (particle != null) {
                    this.particles.add(particle);
                }
            }
            // When nothing spawned, the reference point stays, so a slow drag builds up distance
            // until it passes 30 px.
            if (spawned) {
                this.lastX = float_x;
                this.lastY = float_y;
                this.lastTime = time;
            }
            break;
        }
    }

    @Override
    public void release() {
        // Drops the references this effect holds to the context, the bitmaps and the particles.
        this.context = null;
        this.frames = null;
        if (this.particles != null) {
            this.particles.clear();
            this.particles = null;
        }
    }

    /**
     * One sprite's centre position, velocity in pixels per draw, frame index and timing, with age
     * and lifetime in milliseconds.
     */
    private static final class Particle {
        private float x;
        private float y;
        private float velocityX;
        private float velocityY;
        private int frame;
        private int lifeTime;
        private int age;
        private long startTime;

        private Particle() {
        }

        public float getProgress() {
            // Progress runs from 0 to 1 over the lifetime and is capped at 1: an age of 1200 with
            // a lifeTime of 1000 gives 1.
            return Math.min(1.0f, this.age * 1.0f / this.lifeTime);
        }

        public boolean isAlive() {
            // A particle is dead once its age reaches its lifetime; draw checks this right after
            // updateAge.
            return this.age < this.lifeTime;
        }

        public float getVelocityX() {
            return this.velocityX;
        }

        public float getVelocityY() {
            return this.velocityY;
        }

        public void setFrame(int frame) {
            this.frame = frame;
        }

        public void setLifeTime(int lifeTime) {
            this.lifeTime = lifeTime;
        }

        public void setVelocityX(float velocityX) {
            this.velocityX = velocityX;
        }

        public void setVelocityY(float velocityY) {
            this.velocityY = velocityY;
        }

        public float getX() {
            return this.x;
        }

        public float getY() {
            return this.y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void updateAge() {
            // A startTime of 0 marks a particle that has not been drawn yet.
            if (this.startTime == 0L) {
                this.startTime = System.currentTimeMillis();
            }
            // The int cast holds for about 24 days of age, far beyond any lifetime set here.
            this.age = (int) (System.currentTimeMillis() - this.startTime);
        }
    }
}
