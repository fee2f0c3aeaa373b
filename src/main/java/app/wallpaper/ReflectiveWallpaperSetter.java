package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the four-argument WallpaperManager.setStream by reflection so the flags reach the system.
 */
public final class ReflectiveWallpaperSetter extends WallpaperSetter {

    public ReflectiveWallpaperSetter(Context context) {
        super(context);
    }

    @Override
    public void setStream(ByteArrayInputStream data, int flags) throws IOException {
        try {
            Method method = WallpaperManager.class.getMethod("setStream", InputStream.class, Rect.class, boolean.class, int.class);
            // Arguments are null for the crop rect, true for backup, then flags.
            method.invoke(this.manager, data, null, true, flags);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
            // An IOException or SecurityException of the call itself reaches the caller; any other
            // failure falls back to the flagless setStream, from the stream's start again.
            if (ex.getCause() instanceof IOException) throw (IOException) ex.getCause();
            if (ex.getCause() instanceof SecurityException) throw (SecurityException) ex.getCause();
            data.reset();
            super.setStream(data, flags);
        }
    }
}
