package launcher.apps;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Helper class to load the system default app icon.
 */
public class IconUtils {
    /**
     * Returns the system default app icon for the given density.
     */
    public static Drawable getDefaultIcon(Resources resources, int targetDensityDpi) {
        // Loads the framework's sym_def_app_icon from the given Resources. ResolveAppEntry passes
        // the system resources.
        return resources.getDrawableForDensity(android.R.mipmap.sym_def_app_icon, targetDensityDpi);
    }
}
