/*
 * Draws a translucent circle that grows from the view's centre on each tap. The circle is animated
 * over 300 ms by a ValueAnimator whose updates store the radius and trigger a redraw. When the
 * animation ends, the radius is cleared and the listener, if one is set, is told. The view
 * installs itself as its own click listener.
 */
package com.example.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A button that answers a tap with a ripple spreading from its centre and, once the ripple has
 * filled it, tells its listener.
 */
public class RippleView extends TextView implements View.OnClickListener {

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    /**
     * This paint uses a translucent white, so the text stays visible beneath the circle.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private OnRippleCompleteListener mListener;

    public RippleView(Context context, AttributeSet attrs) {
        // Calling setOnClickListener on this view with another listener would replace the ripple
        // handler.
        super(context, attrs);
        mPaint.setColor(0x33FFFFFF);
        setOnClickListener(this);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The end radius is half the diagonal, so the circle reaches the corners. For example, a
        // 300 by 400 view has a diagonal of 500, giving a radius of 250.
        ValueAnimator ripple = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()) / 2);
        ripple.setDuration(300);
        ripple.addUpdateListener(animation -> {
            mRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        ripple.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting the radius to 0 removes the circle, because onDraw paints only while
                // mRadius is positive.
                mRadius = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onComplete(RippleView.this);
                }
            }
        });
        ripple.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the ripple is painted over it.
        super.onDraw(canvas);
        if (mRadius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mRadius, mPaint);
        }
    }
}
