package com.taboola.android.utils;

import android.graphics.Bitmap;

/**
 * The app's own icon normaliser: how much of an icon's square its opaque pixels fill.
 */
public final class IconScaleNormalizer {

    /** The fraction (0 to 1] of the side that the icon's opaque pixels span. */
    public float getScale(Bitmap icon) {
        int w = icon.getWidth();
        int h = icon.getHeight();
        int left = w;
        int top = h;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The alpha comes from the top byte, shifted unsigned. Above 40 of 255 counts as
                // opaque, so faint anti-aliased edges are ignored.
                if ((icon.getPixel(x, y) >>> 24) > 40) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // With no opaque pixel at all, the icon counts as filling the square.
        if (right < 0) {
            return 1f;
        }
        // A 100×100 icon whose opaque pixels span 80×60 gives 0.8, the larger span over the larger
        // side.
        return Math.max(right - left + 1, bottom - top + 1) / (float) Math.max(w, h);
    }
}
