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
import com.welrovan.toolboxlib.views.ToolboxThemeView;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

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
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    @org.junit.Before
    public void emptyTheSharedLists() {
        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.clear();
    }

    @Test
    public void aToolsTapReturnsItsKey() {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        layout(toolbox);
        ((View) findText(toolbox.binding.appManagerList, toolbox.getString(R.string.tool_box_t9_search)).getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(toolbox).getResultCode());
        assertEquals("t9_search", shadowOf(toolbox).getResultIntent().getStringExtra("toolbox_uri"));
        assertTrue(toolbox.isFinishing());
    }

    @Test
    public void themeAndWallpaperRowsFollowTheSharedListsAndReturnTheChosenOne() throws Exception {
        File preview = File.createTempFile("preview", ".png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        try (FileOutputStream out = new FileOutputStream(preview)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.android.controller.ActivityController<ToolboxActivity> first = Robolectric.buildActivity(ToolboxActivity.class).setup();
        ToolboxActivity toolbox = first.get();
        assertEquals(0, toolbox.binding.themeWallpaperContainer.getChildCount());

        ToolboxActivity.themeItems.add(new ToolboxThemeView.ToolboxThemeItem("Neon", preview.getAbsolutePath(), "theme:neon"));
        ToolboxActivity.wallpaperItems.add(new ToolboxWallpaperView.ToolboxWallpaperItem("Sea", preview.getAbsolutePath(), "wp:sea"));
        toolbox.sendBroadcast(new Intent("theme_wallpaper_items_change").setPackage(toolbox.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, toolbox.binding.themeWallpaperContainer.getChildCount());

        layout(toolbox);
        View neon = (View) findText(toolbox.binding.themeWallpaperContainer, "Neon").getParent();
        for (int i = 0; i < 200 && neon.findViewById(R.id.preview).getBackground() instanceof ColorDrawable; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals("the preview is loaded onto the row", ColorDrawable.class, neon.findViewById(R.id.preview).getBackground().getClass());
        neon.performClick();
        assertEquals("theme:neon", shadowOf(toolbox).getResultIntent().getStringExtra("toolbox_uri"));
        first.pause().stop().destroy();

        ToolboxActivity again = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        layout(again);
        ((View) findText(again.binding.themeWallpaperContainer, "Sea").getParent()).performClick();
        assertEquals("wp:sea", shadowOf(again).getResultIntent().getStringExtra("wallpaper_item"));
    }

    @Test
    public void theWeatherRowShowsTheCachedWeatherAndOpensTheWeatherScreen() {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        com.weather.widget.WidgetWeatherActivity.getWeatherPrefs(toolbox).edit().putString("weather_city", "Oslo")
                .putString("weather_data", "{\"city\":\"Oslo\",\"temp\":3,\"condition\":\"Snow\",\"high\":4,\"low\":-2}").commit();
        com.welrovan.toolboxlib.views.ToolboxWeatherView row = new com.welrovan.toolboxlib.views.ToolboxWeatherView(toolbox, null);
        assertEquals("3° Snow", ((TextView) row.findViewById(R.id.toolbox_weather_now)).getText().toString());
        row.performClick();
        assertEquals(com.weather.widget.WidgetWeatherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
