/*
 * Runs the wallpaper wall as a live wallpaper, with each engine drawing its own
 * WallpaperWallRenderer onto the wallpaper surface's canvas. drawFrame locks, draws and posts the
 * canvas, then reposts itself on a main-looper handler for when the next photo is due, but only
 * while the wallpaper is visible. Hiding and destroying remove the pending draw. Becoming visible
 * restarts the renderer, so saved changes are picked up and the photos begin again from the first
 * one.
 */
package com.midelor.wallpaperwall.service;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.midelor.wallpaperwall.WallpaperWallRenderer;

/**
 * The wallpaper wall as a live wallpaper: the saved photos, one at a time, the next one after the
 * saved interval or on a tap.
 */
public class WallpaperWallServices extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallEngine();
    }

    final class WallEngine extends Engine {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Runnable mDraw = this::drawFrame;
        final WallpaperWallRenderer renderer = new WallpaperWallRenderer(WallpaperWallServices.this);
        private boolean mVisible;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without touch events the engine gets no taps, and an "on click" interval could never
            // move to the next photo.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            if (visible) {
                renderer.restart();
                drawFrame();
            } else {
                mHandler.removeCallbacks(mDraw);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && renderer.onTap()) {
                drawFrame();
            }
        }

        @Override
        public void onDestroy() {
            mHandler.removeCallbacks(mDraw);
            super.onDestroy();
        }

        void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas can give null while the surface is not ready; nothing is drawn then,
                // but the next draw is still scheduled.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    renderer.draw(canvas, canvas.getWidth(), canvas.getHeight());
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // drawFrame is also called from taps and surface changes, so the old post is cleared
            // to keep one at most; with 5000 ms left it posts in 5000 ms, and with 0 left it waits
            // 16 ms.
            mHandler.removeCallbacks(mDraw);
            long delay = renderer.timeToNext();
            if (mVisible && delay >= 0) {
                mHandler.postDelayed(mDraw, Math.max(delay, 16));
            }
        }
    }
}
