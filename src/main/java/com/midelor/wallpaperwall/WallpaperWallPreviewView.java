/*
 * Draws a WallpaperWallRenderer into a plain View and schedules its own redraws from the
 * renderer's timeToNext, so the preview moves through the photos on the live wallpaper's timing.
 * Restarting the renderer also invalidates the view, and taps are passed to the renderer.
 */
package com.midelor.wallpaperwall;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The editor's live preview of the wallpaper wall, drawn as the live wallpaper draws it.
 */
public class WallpaperWallPreviewView extends View {
    private final WallpaperWallRenderer mRenderer;
    private final Runnable mNext = this::invalidate;

    public WallpaperWallPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new WallpaperWallRenderer(context) {
            @Override
            public void restart() {
                super.restart();
                invalidate();
            }
        };
    }

    public WallpaperWallRenderer getRenderer() {
        return mRenderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRenderer.draw(canvas, getWidth(), getHeight());
        // Clears any pending redraw so only one is queued; a delay of -1 stops the scheduling, and
        // a photo that is already due (0) still waits 16 ms.
        removeCallbacks(mNext);
        long delay = mRenderer.timeToNext();
        if (delay >= 0) {
            postDelayed(mNext, Math.max(delay, 16));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mRenderer.onTap()) {
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
