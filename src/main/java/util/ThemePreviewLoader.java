package util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a theme's preview drawable no larger than it is shown; null when there is none.
 */
public final class ThemePreviewLoader {
    public static Bitmap load(Resources res, int resId, int width, int maxWidth) {
        if (resId == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = 1;
        // Doubles while half the width still reaches min(width, maxWidth): 1080 wide for 300 gives
        // 2, decoding 540 wide; a width of 0 or less decodes full size.
        while (width > 0 && options.outWidth / (options.inSampleSize * 2) >= Math.min(width, maxWidth)) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
