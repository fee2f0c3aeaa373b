/*
 * Drives one LiveEffect with the view's lifecycle: setEffect swaps in a new effect, releasing the
 * old one, and passes it the current size and item; size changes, touches and drawing go to
 * whichever effect is set, and onDraw schedules the next frame itself, so frames run only while an
 * effect is set.
 */
package com.liveeffectlib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import effect.LiveEffect;

/**
 * The view a live effect draws on: it hands the effect its touches and redraws every frame while
 * it is shown.
 */
public class LiveEffectView extends View {
    private LiveEffect mEffect;

    public LiveEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEffect(LiveEffect effect, JalraRoItem item) {
        if (mEffect != null) {
            mEffect.release();
        }
        mEffect = effect;
        // Before layout getWidth and getHeight are 0; onSizeChanged passes the real size once it
        // is known.
        effect.onSizeChanged(getWidth(), getHeight());
        effect.setItem(item);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mEffect != null) {
            mEffect.onSizeChanged(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEffect != null) {
            mEffect.onTouch(event, null);
            invalidate();
        }
        // True even with no effect, so the view keeps getting the rest of each gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mEffect != null) {
            mEffect.draw(canvas);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mEffect != null) {
            mEffect.onPause();
        }
        super.onDetachedFromWindow();
    }
}
