package com.jallevia.launcher.blur;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The frosted background of the sidebar's search bar: a translucent rounded bar over the
 * wallpaper, whose text reads in white (darkTextMode false); onColorModeChange is the view whose
 * colours follow that mode.
 */
public class BlurDrawable extends Drawable {

    public interface OnColorModeChange {
        void refresh(boolean darkTextMode);
    }

    public OnColorModeChange onColorModeChange;
    public boolean darkTextMode;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public BlurDrawable(float radius) {
        mRadius = radius;
        mPaint.setColor(0x66FFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), mRadius, mRadius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
