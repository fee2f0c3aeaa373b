package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button that fills from the left as its download comes in, with the percent as its text.
 */
public class DownloadProgressButton extends TextView {
    private final Paint mPaint = new Paint();
    /**
     * -1 means no progress has been set yet, and no fill is drawn. Once set, the value stays
     * between 0 and 100.
     */
    private int mProgress = -1;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mPaint.setColor(0xFF1565C0);
    }

    /** Shows the progress (0 to 100) with the text before its percent. */
    public void setProgressText(String text, int progress) {
        // Clamped, e.g. 150 shows 100% and -5 shows 0%.
        mProgress = Math.max(0, Math.min(100, progress));
        setText(text + mProgress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgress >= 0) {
            // At 45% on a 200 px wide button the fill is 90 px. It is drawn before super.onDraw,
            // so the text sits on top.
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
        }
        super.onDraw(canvas);
    }
}
