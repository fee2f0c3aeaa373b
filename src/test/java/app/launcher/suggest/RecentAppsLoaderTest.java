/*
 * Feeds RecentAppsLoader a cached suggestion list in da_cache/da_mix.json plus cached icons, then
 * checks what it returns. Expected: at most two apps, none already installed, each a
 * SuggestAppInfo of type 107 carrying its market URL. A zero ad_our_recents_show switch must give
 * none.
 */
package app.launcher.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;

import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.SuggestAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;

import app.dispatch.Constants;
import storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class RecentAppsLoaderTest {

    /**
     * Writes an 8 by 8 PNG for pkg at recent_cache/<pkg>_recent_icon.png under the cache
     * directory; both tests call it for every package they suggest.
     */
    private static void cacheIcon(Context context, String pkg) throws Exception {
        File icon = new File(context.getCacheDir(), "recent_cache/" + pkg + "_recent_icon.png");
        icon.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void recommendsAtMostTwoAppsThatAreNotInstalled() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AppInfo installed = new AppInfo();
        installed.componentName = new ComponentName("org.example.installed", "org.example.installed.Main");
        // Adding this component to the model's all-apps list marks org.example.installed as
        // installed, which the loader must leave out.
        launcher.getModel().mBgAllAppsList.data.add(installed);
        String[] pkgs = {"org.example.installed", "org.example.a", "org.example.b", "org.example.c"};
        StringBuilder mix = new StringBuilder("[");
        for (String pkg : pkgs) {
            cacheIcon(launcher, pkg);
            // Each entry's title is its package and its market URL ends with that package, which
            // the endsWith check below relies on.
            mix.append("{\"pkg\":\"").append(pkg).append("\",\"icon\":\"https://example.org/").append(pkg)
                    .append(".png\",\"title\":\"").append(pkg).append("\",\"market\":\"market://details?id=").append(pkg).append("\"},");
        }
        // Turns the trailing comma after the fourth object into the closing bracket.
        mix.setCharAt(mix.length() - 1, ']');
        FileUtils.writeString(new File(launcher.getExternalCacheDir(), "da_cache/da_mix.json"), mix.toString());
        Constants.loadCache(launcher);

        ArrayList<AppInfo> apps = RecentAppsLoader.getRecentApps(launcher);

        // Three packages remain once the installed one is dropped, so a size of 2 shows the cap
        // rather than a shortage.
        assertEquals(2, apps.size());
        HashSet<String> titles = new HashSet<>();
        for (AppInfo app : apps) {
            SuggestAppInfo info = (SuggestAppInfo) app;
            assertEquals(107, info.infoType);
            assertTrue(info.mMarketUrl.endsWith(info.title.toString()));
            titles.add(info.title.toString());
        }
        assertTrue(!titles.contains("org.example.installed"));
    }

    @Test
    public void theRemoteSwitchTurnsRecommendationsOff() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        cacheIcon(launcher, "org.example.a");
        FileUtils.writeString(new File(launcher.getExternalCacheDir(), "da_cache/da_mix.json"), "[{\"pkg\":\"org.example.a\",\"icon\":\"x\"}]");
        Constants.loadCache(launcher);
        // Written after loadCache, the zero switch must still empty the list even though a cached
        // entry with an icon exists.
        launcher.getSharedPreferences("damixgg_pref", 0).edit().putInt("ad_our_recents_show", 0).commit();

        assertTrue(RecentAppsLoader.getRecentApps(launcher).isEmpty());
    }
}
