package launcher.apps;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/**
 * Abstract object that represents an entry in the list of apps to choose from.
 */
public abstract class AppEntry {

    /**
     * Package-private, so only classes in this package can extend it.
     */
    AppEntry() {}

    public abstract Drawable loadIcon(int targetDensityDpi);

    public abstract ComponentName getComponentName();

    public abstract CharSequence getLabel();
}
