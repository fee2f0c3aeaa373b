package com.midelor.wallpaperwall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import app.util.ColorLuminance;
import prefs.LauncherPrefs;

/**
 * Draws the wallpaper wall: the saved photos one at a time, filling the surface, the next one
 * after the saved interval, or on a tap when the interval is "on click" (-1).
 */
public class WallpaperWallRenderer {
    private final Context mContext;
    private List<String> mPaths = new ArrayList<>();
    private long mInterval;
    private long mShownAt;
    private int mIndex;
    private Bitmap mBitmap;
    private int mBitmapIndex = -1;

    public WallpaperWallRenderer(Context context) {
        // Holds the application context, so the renderer keeps no activity alive.
        mContext = context.getApplicationContext();
        restart();
    }

    /** Reloads the photos and the interval and starts again from the first photo. */
    public void restart() {
        mPaths = ColorLuminance.loadImagePaths(mContext);
        // A negative interval means photos change on a tap, as timeToNext and onTap read it.
        mInterval = LauncherPrefs.getInstance(mContext).getLong("wallpaper_wall_prefs", 600000L, "interval_times");
        mIndex = 0;
        // -1 matches no index, so the next draw decodes the photo again even if the index is
        // unchanged.
        mBitmapIndex = -1;
        mShownAt = SystemClock.elapsedRealtime();
    }

    /** Ms until the next photo is due; -1 when photos change on a tap, or there are none to change. */
    public long timeToNext() {
        // With fewer than two photos there is nothing to change to.
        if (mInterval < 0 || mPaths.size() < 2) {
            return -1;
        }
        // Shown at 1000 with a 600000 ms interval, at 400000 this gives 201000. An overdue photo
        // gives 0.
        return Math.max(0, mShownAt + mInterval - SystemClock.elapsedRealtime());
    }

    /** A tap: the next photo, when the interval is "on click". */
    public boolean onTap() {
        if (mInterval >= 0 || mPaths.isEmpty()) {
            return false;
        }
        next();
        return true;
    }

    private void next() {
        // Wraps round, e.g. with 3 photos index 2 goes to 0. Callers check first that the list is
        // not empty.
        mIndex = (mIndex + 1) % mPaths.size();
        mShownAt = SystemClock.elapsedRealtime();
    }

    public void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(0xFF000000);
        // The black background is drawn even when there is nothing else to draw.
        if (mPaths.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        // Advances at most one photo per draw, however long the wall was not drawn.
        if (timeToNext() == 0) {
            next();
        }
        if (mBitmapIndex != mIndex) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPaths.get(mIndex), bounds);
            // The sample size doubles while the halved image still covers both sides. A 4000×4000
            // photo for 1000×1000 stops at 4 and decodes at 1000×1000. A file with no readable
            // bounds keeps 1.
            while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            mBitmap = BitmapFactory.decodeFile(mPaths.get(mIndex), options);
            // Recorded even when decoding gives null, so a bad file is not decoded again on every
            // frame.
            mBitmapIndex = mIndex;
        }
        if (mBitmap != null) {
            // The larger scale makes the photo cover the surface, centred and cropped. A 1000×1000
            // photo on 1080×1920 scales by 1.92 to 1920×1920, shifted left by 420.
            float scale = Math.max(width / (float) mBitmap.getWidth(), height / (float) mBitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - mBitmap.getWidth() * scale) / 2, (height - mBitmap.getHeight() * scale) / 2);
            canvas.drawBitmap(mBitmap, matrix, null);
        }
    }
}
