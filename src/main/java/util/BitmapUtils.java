/*
 * Holds two static bitmap helpers: one scales a bitmap to a target size, and one cuts a circle
 * from its middle. Both pass null straight through, and each builds a new bitmap rather than
 * drawing on the input.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/** Photos made ready to be a particle. */
public final class BitmapUtils {

    /** The bitmap scaled so its longer side is size. */
    public static Bitmap resize(Bitmap bitmap, int size) {
        // A non-positive size returns the input itself, unscaled.
        if (bitmap == null || size <= 0) {
            return bitmap;
        }
        // Fits the longer side to size. For example, 400x200 with size 100 gives 0.25 and a 100x50
        // result; a smaller input is enlarged the same way.
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Math.max(1, …) keeps each side at least one pixel, since a very thin bitmap could round
        // to zero, which createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The largest circle of the bitmap's middle, transparent around it. */
    public static Bitmap cropCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The square's side is the shorter side; a 300x200 input gives 200.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Centres the shader on the middle square: for 300x200 it shifts x by -50 and y by 0.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Only pixels inside the circle are painted; the rest of the ARGB_8888 bitmap stays
        // transparent.
        new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return circle;
    }
}
