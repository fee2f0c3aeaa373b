/*
 * Draws a looping ripple. startAnim runs a repeating 0-to-1 animator whose value is stored in
 * mProgress and triggers a redraw, and onDraw turns that progress into three staggered rings
 * around a solid centre dot. destroy cancels the animator, and startAnim calls it first so only
 * one animator drives the view.
 */
package com.jallevia.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread from the centre and fade, over and over, around a solid dot.
 */
public class RippleAnimView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;

    public RippleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF1E5BD8);
    }

    public void startAnim() {
        destroy();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /** Stops the rings. */
    public void destroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        for (int ring = 0; ring < 3; ring++) {
            // Each ring is offset by a third of the cycle and wraps at 1; e.g. at progress 0.8 the
            // phases are 0.8, 0.133 and 0.467.
            float phase = (mProgress + ring / 3f) % 1f;
            // Alpha falls from 120 at phase 0 to 0 at phase 1, while the radius grows from 30% to
            // 100% of half the smaller side.
            mPaint.setAlpha((int) (120 * (1 - phase)));
            canvas.drawCircle(cx, cy, max * (0.3f + 0.7f * phase), mPaint);
        }
        // The same paint drew the faded rings, so alpha is restored before the dot is drawn at the
        // rings' starting size.
        mPaint.setAlpha(255);
        canvas.drawCircle(cx, cy, max * 0.3f, mPaint);
    }
}
