package launcher.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import com.welrovan.theme.store.ThemePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListProviderTest {

    @Test
    public void listsThePackagesLaunchableActivitiesThroughLauncherApps() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "org.example.mail";
        app.nonLocalizedLabel = "Mail";
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = app.packageName;
        activity.name = "org.example.mail.Inbox";
        activity.nonLocalizedLabel = "Inbox";
        activity.applicationInfo = app;
        PackageInfo info = new PackageInfo();
        info.packageName = app.packageName;
        info.applicationInfo = app;
        info.activities = new ActivityInfo[] {activity};
        shadowOf(context.getPackageManager()).installPackage(info);
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle())));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);

        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class).setup().get();
        AppListProvider provider = AppListProvider.getInstance(preview);
        List<AppEntry> entries = provider.loadActivityList("org.example.mail", UserHandleWrapper.forCurrentUser());

        assertTrue(provider instanceof LauncherAppListProvider);
        assertEquals(1, entries.size());
        assertEquals(new ComponentName("org.example.mail", "org.example.mail.Inbox"), entries.get(0).getComponentName());
        assertTrue(entries.get(0).getLabel().length() > 0);
        assertTrue(provider.loadActivityList("org.example.none", UserHandleWrapper.forCurrentUser()).isEmpty());
    }
}
