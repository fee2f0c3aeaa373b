package iconshape;

import android.content.Context;

import com.jallevia.launcher.LauncherAppState;

/**
 * The launcher's shaped icons.
 */
public final class IconShapeCache {

    /** Drops the icons made in the old shape, so they are made anew in the new one. */
    public static void refresh(Context context) {
        // Clears the whole icon cache, not only shaped icons.
        LauncherAppState.getInstance(context).getIconCache().clear();
    }
}
