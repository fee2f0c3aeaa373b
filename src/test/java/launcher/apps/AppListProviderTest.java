/*
 * Checks both app list providers: the one picked by getInstance must list a package's launchable
 * activities as LauncherApps reports them, and the legacy one must tell its listeners when a
 * package-added broadcast arrives. The first test installs a fake app through InstalledApps before
 * asking; the second reaches into the private listeners list by reflection to register a counting
 * listener.
 */
package launcher.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welrovan.theme.store.ThemePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListProviderTest {

    @Test
    public void listsThePackagesLaunchableActivitiesThroughLauncherApps() {
        Context context = RuntimeEnvironment.getApplication();
        InstalledApps.install(context, new ComponentName("org.example.mail", "org.example.mail.Inbox"), "Mail");

        model.ThemeInfo theme = new model.ThemeInfo();
        theme.name = "Ocean";
        // A running theme preview activity, built with a theme that carries only a name, serves as
        // the context handed to getInstance.
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ThemePreviewActivity.class).putExtra("theme_data", theme)).setup().get();
        AppListProvider provider = AppListProvider.getInstance(preview);
        List<AppEntry> entries = provider.loadActivityList("org.example.mail", UserHandleWrapper.forCurrentUser());

        // Pins which provider getInstance picks here, so the lookup went through the app
        // registered with the LauncherApps shadow.
        assertTrue(provider instanceof LauncherAppListProvider);
        assertEquals(1, entries.size());
        assertEquals(new ComponentName("org.example.mail", "org.example.mail.Inbox"), entries.get(0).getComponentName());
        assertTrue(entries.get(0).getLabel().length() > 0);
        // A package with no registered activity gives an empty list, not null.
        assertTrue(provider.loadActivityList("org.example.none", UserHandleWrapper.forCurrentUser()).isEmpty());
    }

    @Test
    public void theLegacyProviderHearsPackageInstalls() {
        Context context = RuntimeEnvironment.getApplication();
        LegacyAppListProvider provider = new LegacyAppListProvider(context);
        // A one-element array lets the anonymous listener raise a count the test can read
        // afterwards.
        final int[] added = {0};
        ((List) ReflectionHelpers.getField(provider, "listeners")).add(new AppListProvider.AppChangeListener() {
            public void onAppsAvailable() { }
            public void onAppsUnavailable() { }
            public void onPackageAdded() { added[0]++; }
            public void onPackageRemoved() { }
            public void onPackageChanged() { }
        });

        // The package name travels in the URI's scheme-specific part; idling the main looper runs
        // the provider's receiver before the count is checked, and exactly one added event is
        // expected.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.mail")));
        ShadowLooper.idleMainLooper();

        assertEquals(1, added[0]);
    }
}
