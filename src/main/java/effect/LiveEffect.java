package effect;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.liveeffectlib.JalraRoItem;

/**
 * An effect drawn over a view: told of the view's size, the item chosen and the touches, and
 * asked to draw each frame.
 */
public abstract class LiveEffect {

    public abstract void onSizeChanged(int width, int height);

    public abstract void setItem(JalraRoItem item);

    /**
     * Called for every frame, so its cost is paid at the frame rate.
     */
    public abstract void draw(Canvas canvas);

    public abstract void onPause();

    public abstract void onTouch(MotionEvent event, int[] ids);

    public abstract void release();
}
