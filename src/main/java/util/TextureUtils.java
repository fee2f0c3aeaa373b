package util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** Bitmaps as OpenGL ES textures. */
public final class TextureUtils {

    /** The texture of the bitmap (0 when there is none); its size goes into size when given. */
    public static int loadTexture(Bitmap bitmap, int[] size) {
        if (bitmap == null) {
            return 0;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        // Linear filtering without mipmaps keeps the texture complete with only level 0 uploaded.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // Unbinding leaves no texture bound to the target for later calls.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // size needs room for two entries: width, then height.
        if (size != null) {
            size[0] = bitmap.getWidth();
            size[1] = bitmap.getHeight();
        }
        return ids[0];
    }
}
