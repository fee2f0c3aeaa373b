/*
 * Drives the toolbox screen end to end under Robolectric with native graphics. Each test builds
 * the home-screen activity and opens the toolbox the way a user would, through a long press and a
 * dialog button, then taps a row or tile. The toolbox finishes with a result. The helper answer
 * feeds that result back into the launcher and reads which screen the launcher then started, so
 * each assertion checks the whole round trip and not the toolbox alone. The second test seeds
 * theme and wallpaper config JSON, a theme folder and weather preferences before the launcher is
 * built.
 */
package com.welrovan.toolboxlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolboxTest {

    /**
     * Depth-first search from root for the first TextView whose text equals text, visiting
     * children in index order, and null when none matches; contentEquals compares characters
     * against the CharSequence, so styled text with the same characters also matches.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Gives the decor view a fixed 720 by 1280 pixel size and position so the rows inside have
        // real bounds before they are searched and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The toolbox as the home screen opens it: a long press on an empty place, then "Toolbox". */
    private static ToolboxActivity openFromHome(com.jallevia.launcher.Launcher launcher) {
        // A long press on the first workspace page stands for an empty spot on the home screen;
        // the launcher answers with a picker dialog, which the next line fetches as the latest
        // dialog shown.
        launcher.onLongClick(launcher.mWorkspace.getPage(0));
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The positive button is taken to be the Toolbox choice; idling the main looper afterwards
        // runs the work that click posted, including the start request checked below.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The launcher must start the toolbox for a result, which is what lets answer route the
        // result back later; clearing the started queue keeps this start from being read as the
        // screen opened in answer.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ToolboxActivity.class.getName(), opened.intent.getComponent().getClassName());
        shadowOf(launcher).clearNextStartedActivities();
        // The toolbox is built from the very intent the launcher sent, so any extras on it reach
        // the activity as in a real start.
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, opened.intent).setup().get();
        layout(toolbox);
        return toolbox;
    }

    /** Hands the toolbox's result to the launcher; the screen the launcher opened for it, or null. */
    private static String answer(com.jallevia.launcher.Launcher launcher, ToolboxActivity toolbox) {
        // Returns the toolbox's result code and data to the launcher as if it came back from the
        // activity it started; the first intent names the toolbox class so it matches that earlier
        // start for result.
        shadowOf(launcher).receiveResult(new Intent(launcher, ToolboxActivity.class), shadowOf(toolbox).getResultCode(), shadowOf(toolbox).getResultIntent());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Explicit intents yield their class name and implicit ones their action, so settings
        // screens reached by action can be compared against the Settings constants.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /**
     * Opens a fresh toolbox, clicks the parent of the label with string resource title, since the
     * label sits inside the clickable row, checks that the toolbox finished, and returns what the
     * launcher opened in answer.
     */
    private static String tap(com.jallevia.launcher.Launcher launcher, int title) {
        ToolboxActivity toolbox = openFromHome(launcher);
        ((View) findText(toolbox.getWindow().getDecorView(), toolbox.getString(title)).getParent()).performClick();
        assertTrue(toolbox.isFinishing());
        return answer(launcher, toolbox);
    }

    @Test
    public void eachToolTheLauncherHoldsOpensItAndTheOthersStayUnanswered() {
        // One launcher serves all five taps; each tap opens its own toolbox, and the cleared queue
        // in openFromHome keeps one tap's screen from being counted for the next.
        com.jallevia.launcher.Launcher launcher = Robolectric.buildActivity(com.jallevia.launcher.Launcher.class).setup().get();
        assertEquals(com.jallevia.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity.class.getName(), tap(launcher, R.string.menu_hide_app));
        assertEquals(com.jallevia.launcher.setting.pref.DisplayPreActivity.class.getName(), tap(launcher, R.string.tool_box_eye_protection));
        assertEquals(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, tap(launcher, R.string.tool_box_app_manager));
        assertEquals(android.provider.Settings.ACTION_DATA_USAGE_SETTINGS, tap(launcher, R.string.tool_box_usage_data));
        // The T9 search tool still finishes the toolbox, but the launcher starts no activity for
        // that result, so answer returns null.
        assertEquals(null, tap(launcher, R.string.tool_box_t9_search));
    }

    @Test
    public void theRowsShowTheDownloadedThemesTheStoresWallpapersAndTheCachedWeatherAndOpenThem() throws Exception {
        // A real 8 by 8 opaque red PNG in a temp file gives the theme preview and the wallpaper
        // thumbnail a file URL that image loading can decode.
        File preview = File.createTempFile("preview", ".png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        try (FileOutputStream out = new FileOutputStream(preview)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String image = "file://" + preview.getAbsolutePath();
        // Two themes are listed but only Neon gets a folder under THEME_DIR below, so Dusk checks
        // that a listed theme without a folder is left out of the rows.
        store.StorePathConfig.saveConfig("theme_config.json", "{\"themes\":[{\"theme_name\":\"Neon\",\"theme_preview\":[\"" + image + "\"]},{\"theme_name\":\"Dusk\"}]}");
        store.StorePathConfig.saveConfig("wallpaper_config.json", "{\"wallpapers\":[{\"id\":\"w1\",\"name\":\"Sea\",\"thumb\":\"" + image + "\"}]}");
        new File(store.StorePathConfig.THEME_DIR + "Neon").mkdirs();
        // Weather is seeded before the launcher starts, and commit writes synchronously, so the
        // city and cached data are in place when the toolbox builds.
        com.weather.widget.WidgetWeatherActivity.getWeatherPrefs(RuntimeEnvironment.getApplication()).edit().putString("weather_city", "Oslo")
                .putString("weather_data", "{\"city\":\"Oslo\",\"temp\":3,\"condition\":\"Snow\",\"high\":4,\"low\":-2}").commit();
        com.jallevia.launcher.Launcher launcher = Robolectric.buildActivity(com.jallevia.launcher.Launcher.class).setup().get();

        ToolboxActivity toolbox = openFromHome(launcher);
        // The header joins the cached temp, a degree sign and the condition, so temp 3 and Snow
        // give 3° Snow.
        assertEquals("3° Snow", ((TextView) toolbox.findViewById(R.id.toolbox_weather_now)).getText().toString());
        assertEquals("only the downloaded theme", null, findText(toolbox.binding.themeWallpaperContainer, "Dusk"));
        View neon = (View) findText(toolbox.binding.themeWallpaperContainer, "Neon").getParent();
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper each round
        // until the preview background is no longer the ColorDrawable placeholder, since the image
        // arrives asynchronously.
        for (int i = 0; i < 200 && neon.findViewById(R.id.preview).getBackground() instanceof ColorDrawable; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals("the preview is loaded onto the row", ColorDrawable.class, neon.findViewById(R.id.preview).getBackground().getClass());
        // Clicking a theme row finishes the toolbox with a result that the launcher turns into the
        // theme preview screen.
        neon.performClick();
        assertEquals(com.welrovan.theme.store.ThemePreviewActivity.class.getName(), answer(launcher, toolbox));

        // Each further check needs a new toolbox because the previous one finished on click.
        toolbox = openFromHome(launcher);
        ((View) findText(toolbox.binding.themeWallpaperContainer, "Sea").getParent()).performClick();
        assertEquals(com.welrovan.theme.store.WallpaperDetailPagerActivity.class.getName(), answer(launcher, toolbox));

        toolbox = openFromHome(launcher);
        // Child 0 of the container is the weather tile; its start is read from the application's
        // queue, not from a result the launcher answers.
        toolbox.binding.themeWallpaperContainer.getChildAt(0).performClick();
        assertEquals(com.weather.widget.WidgetWeatherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Runs last and outside any finally block, so it is reached only when every assertion
        // before it has passed.
        com.taboola.android.utils.NetworkHelper.delete(store.StorePathConfig.ROOT);
    }
}
