/*
 * Robolectric tests of the first-run flow. Agreeing to the terms view on the launcher starts the
 * quick-setting guide. The guide moves from a list of theme cards to a list of icon shapes and
 * applies both choices. The tests share static state: AutoChangeColorUtil's wallpaper palette and
 * Robolectric's record of killed processes, which tearDown resets after each test. Work on other
 * threads is awaited with short polling loops that sleep and idle the main looper.
 */
package com.jallevia.launcher.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherLoadingTermsView;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AutoChangeColorUtil;
import com.model.x.launcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest {

    @After
    public void tearDown() {
        // The killed-process record is cleared, so wasKilled in a later test reflects only that
        // test's own actions.
        ShadowProcess.clearKilledProcesses();
        AutoChangeColorUtil.mWallpaperPalette = null;
    }

    /**
     * Runs main-looper tasks that fall due within the given number of milliseconds.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Looks for the terms view among the direct children of the content root. Returns null once it
     * has been removed.
     */
    private static View terms(Launcher launcher) {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LauncherLoadingTermsView) return content.getChildAt(i);
        }
        return null;
    }

    @Test
    public void agreeingToTheTermsStartsTheGuideAndColoursLabelsForALightWallpaper() throws Exception {
        // The wallpaper's palette, as the colour job keeps it from an earlier run (Robolectric's
        // wallpaper has neither colours nor a drawable).
        AutoChangeColorUtil.mWallpaperPalette = Palette.from(java.util.Collections.singletonList(new Palette.Swatch(Color.WHITE, 100)));
        // The palette is set before the launcher is built.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View terms = terms(launcher);
        assertNotNull(terms);

        // Agreeing, then idling for 400 ms, lets the delayed removal of the terms view and the
        // start of the guide run.
        terms.findViewById(R.id.terms_agree).performClick();
        idleFor(400);

        Intent guide = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QuickSettingActivity.class.getName(), guide.getComponent().getClassName());
        assertNull(terms(launcher));
        // The first-run flag is cleared, which is why the next start shows no terms.
        assertFalse(LauncherLoadingTermsView.isFirstRun(launcher));
        // The light-wallpaper flag may be written from another thread. The loop polls up to 100
        // times at 20 ms, about two seconds, until it appears.
        for (int i = 0; i < 100 && PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_wallpaper_is_light", null) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_wallpaper_is_light", null));
        // With an all-white palette, the desktop label colour becomes the light-wallpaper colour.
        assertEquals(launcher.getColor(R.color.wallpaper_change_light), SettingData.getDesktopIconLabelColor(launcher));
        assertNull("no terms on the next start", terms(Robolectric.buildActivity(Launcher.class).setup().get()));
    }

    @Test
    public void theGuidePicksAThemeThenAnIconShapeAndAppliesThem() throws Exception {
        ActivityController<QuickSettingActivity> controller = Robolectric.buildActivity(QuickSettingActivity.class).setup();
        QuickSettingActivity guide = controller.get();
        RecyclerView cards = guide.findViewById(R.id.select_rv);
        // A RecyclerView lays out no children until it is measured and laid out, so this is done
        // by hand at 720 by 1000 before children are read or clicked.
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 720, 1000);
        // There are two theme cards. Clicking the second one selects the androidL theme package.
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.getChildAt(1).performClick();
        assertEquals("com.model.x.launcher.androidL", ((ThemeSelectFragment) guide.getSupportFragmentManager()
                .findFragmentById(R.id.quick_setting_content)).getThemeSelected().themePkg);

        // The goto button moves on to the icon-shape fragment. Idling runs the pending fragment
        // transaction.
        guide.findViewById(R.id.theme_select_goto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeIconShapeFragment shapes = (ThemeIconShapeFragment) guide.getSupportFragmentManager().findFragmentById(R.id.quick_setting_content);
        // The render thread is read by reflection. Detaching and reattaching the fragment
        // recreates its view, and the old thread must end within one second.
        Thread firstRenderer = org.robolectric.util.ReflectionHelpers.getField(shapes, "mThread");
        guide.getSupportFragmentManager().beginTransaction().detach(shapes).commitNow();
        guide.getSupportFragmentManager().beginTransaction().attach(shapes).commitNow();
        firstRenderer.join(1000);
        assertFalse("a recreated view's old render thread has ended", firstRenderer.isAlive());
        assertEquals(9, shapes.shapeList.size());
        RecyclerView shapeList = guide.findViewById(R.id.icon_shape_rv);
        shapeList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        shapeList.layout(0, 0, 720, 200);
        // After the third shape (position 2) is clicked and the looper idles, the list is measured
        // and laid out again so the rebound rows show the new marking.
        shapeList.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shapeList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        shapeList.layout(0, 0, 720, 200);
        for (int i = 0; i < shapeList.getChildCount(); i++) {
            android.widget.ImageView shape = (android.widget.ImageView) shapeList.getChildAt(i);
            // A shape counts as marked when it has a colour filter, and this must hold exactly for
            // adapter position 2.
            assertEquals("only the chosen shape is marked", shapeList.getChildAdapterPosition(shape) == 2, shape.getColorFilter() != null);
        }
        // Waits 200 ms, then polls up to 100 times at 20 ms while the fragment's change flag is
        // still set, before the next click.
        Thread.sleep(200);
        for (int i = 0; i < 100 && shapes.change; i++) {
            Thread.sleep(20);
        }
        // Position 3 is the circle shape, which is saved to pref_icon_shape straight away.
        shapeList.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("circle", PreferenceManager.getDefaultSharedPreferences(guide).getString("pref_icon_shape", ""));
        // Polls until the first app info has its icon. Each pass also idles the main looper so
        // results posted back to the main thread get delivered.
        for (int i = 0; i < 100 && (shapes.infos.isEmpty() || shapes.infos.get(0).mIcon == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shapes.infos.get(0).mIcon);

        // Pressing goto a second time applies the choices: the theme package is saved, a system
        // wallpaper bitmap is set, and the current process is killed.
        guide.findViewById(R.id.theme_select_goto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.model.x.launcher.androidL", SettingData.getThemePackageName(guide));
        assertNotNull(shadowOf(WallpaperManager.getInstance(guide)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
