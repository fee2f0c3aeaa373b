/*
 * Adapts one LauncherActivityInfo to AppEntry by forwarding icon, component and label requests to
 * it.
 */
package launcher.apps;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Implementation of an app entry defined with LauncherActivityInfo.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class LauncherAppEntry extends AppEntry {

    private final LauncherActivityInfo launcherActivityInfo;

    /**
     * Creates a new {@link AppEntry} for the provided {@link LauncherActivityInfo}
     */
    LauncherAppEntry(LauncherActivityInfo launcherActivityInfo) {
        this.launcherActivityInfo = launcherActivityInfo;
    }

    @Override
    public Drawable loadIcon(int targetDensityDpi) {
        // The icon is loaded at the requested density and carries the platform's user badge, such
        // as a work-profile marker.
        return launcherActivityInfo.getBadgedIcon(targetDensityDpi);
    }

    @Override
    public ComponentName getComponentName() {
        return launcherActivityInfo.getComponentName();
    }

    @Override
    public CharSequence getLabel() {
        return launcherActivityInfo.getLabel();
    }
}
