/*
 * Adapts a ResolveInfo from a PackageManager query to AppEntry. The component name is built once
 * in the constructor, while the icon and label are loaded from the package manager on every call.
 * loadIcon tries three sources in turn, so it can still return a drawable when the package's own
 * icon cannot be loaded.
 */
package launcher.apps;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import util.DeviceUtils;

/**
 * Implementation of an app entry defined with ResolveInfo.
 */
public final class ResolveAppEntry extends AppEntry {

    private final ResolveInfo resolveInfo;
    private final ActivityInfo activityInfo;
    private final PackageManager packageManager;
    private final ComponentName componentName;

    /**
     * Creates a new {@link AppEntry} for the provided {@link ResolveInfo}
     */
    public ResolveAppEntry(Context context, ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
        this.activityInfo = resolveInfo.activityInfo;
        // Built from the activity's package and class name, so it stays fixed for the life of the
        // entry.
        this.componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        this.packageManager = context.getPackageManager();
    }

    @Override
    public Drawable loadIcon(int targetDensity) {
        Drawable drawable = null;

        // Try using icon defined in package.
        int iconRes = resolveInfo.getIconResource();

        // A density of 0, or an activity without its own icon resource, skips straight to the
        // fallbacks.
        if (targetDensity != 0 && iconRes != 0) {
            try {
                Resources resources = packageManager
                        .getResourcesForApplication(activityInfo.applicationInfo);
                // The DeviceUtils flag chooses between a density-specific lookup and the plain
                // getDrawable call.
                if (DeviceUtils.useDensityDrawables) {
                    drawable = resources.getDrawableForDensity(iconRes, targetDensity);
                } else {
                    drawable = resources.getDrawable(iconRes);
                }
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            }
        }

        // fall back to default icon;
        if (drawable == null) {
            // Second source: the icon the ResolveInfo resolves through the package manager.
            drawable = resolveInfo.loadIcon(packageManager);
        }

        // Last source: the system default app icon, loaded at the target density when the flag
        // allows it.
        if (drawable == null) {
            Resources resources = Resources.getSystem();
            if (DeviceUtils.useDensityDrawables) {
                drawable = IconUtils.getDefaultIcon(resources, targetDensity);
            } else {
                drawable = resources.getDrawable(android.R.mipmap.sym_def_app_icon);
            }
        }
        return drawable;
    }

    @Override
    public ComponentName getComponentName() {
        return componentName;
    }

    @Override
    public CharSequence getLabel() {
        // The label is loaded on every call, so a label change in the package shows up without
        // rebuilding the entry.
        return resolveInfo.loadLabel(packageManager);
    }
}
