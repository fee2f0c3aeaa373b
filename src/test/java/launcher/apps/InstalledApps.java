/*
 * Registers a fake app in two places so code reading either one sees it: the package manager
 * shadow gets a package with one activity, and the LauncherApps shadow gets a matching launchable
 * entry for the current user. Both records share one ApplicationInfo and one label.
 */
package launcher.apps;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Test helper: installs an app whose activity LauncherApps lists as launchable. */
public final class InstalledApps {

    public static void install(Context context, ComponentName component, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = component.getPackageName();
        // The same label is set on app and activity, so a lookup through either returns it.
        app.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = app.packageName;
        activity.name = component.getClassName();
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        PackageInfo info = new PackageInfo();
        info.packageName = app.packageName;
        info.applicationInfo = app;
        info.activities = new ActivityInfo[]{activity};
        shadowOf(context.getPackageManager()).installPackage(info);
        // LauncherActivityInfo is built by reflection around an internal record holding the
        // activity, an incremental state that is not loading with progress 1, and the current
        // user.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle())));
        // Registered under Process.myUserHandle, the same user the internal record names, so
        // callers must query with that user to find it.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
    }
}
