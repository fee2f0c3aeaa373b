package renderer;

import android.view.MotionEvent;

import com.liveeffectlib.JalraRoItem;

/**
 * Draws a live effect with OpenGL ES on its view's GL thread.
 */
public abstract class EffectRenderer {
    /** How much of a new tilt a frame takes in, so the camera follows the device smoothly. */
    protected float smoothFactor = 0.1f;

    public abstract void release();

    public abstract void draw();

    /** 0 when the view is hidden, 1 when it is shown again. */
    public abstract void onStateChanged(int state);

    public abstract void initProgram();

    public abstract void onTouch(MotionEvent event, int[] location);

    public abstract void markStartTime();

    public abstract void markTimeDirty();

    public abstract void registerListener();

    public abstract void pause();

    public abstract void onSizeChanged(int width, int height);

    public abstract void releaseResources();

    public abstract void setItem(JalraRoItem item);
}
