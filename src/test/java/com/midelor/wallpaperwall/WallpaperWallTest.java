/*
 * Robolectric tests for the wallpaper wall: the intro screen, and the editor that copies picked
 * photos, deletes them, saves the change interval and applies the live wallpaper. Further tests
 * cover the renderer that shows the saved photos in turn and the image picker with its albums.
 * Photos are solid-color images served by MediaImagesProvider under media-store URIs, so one drawn
 * pixel tells which photo is shown. Native graphics mode makes those pixels real.
 */
package com.midelor.wallpaperwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gallery.imageselector.ImageSelectorActivity;
import com.midelor.wallpaperwall.service.WallpaperWallServices;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.ColorLuminance;
import oswidget.MediaImagesProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperWallTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Adds a photo of one color under id and returns the external images URI with that id
     * appended.
     */
    private static Uri photo(long id, int color) {
        MediaImagesProvider.add(id, color);
        return android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * The copy finishes off the main looper, and loadingView stays visible until it does; this
     * polls up to 200 times with 10 ms of real sleep and an idle each, about two seconds, and
     * returns quietly if the view is still visible.
     */
    private static void waitForCopies(WallpaperWallPreviewActivity editor) throws InterruptedException {
        for (int i = 0; i < 200 && editor.binding.loadingView.getVisibility() == android.view.View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String label(WallpaperWallPreviewActivity editor) {
        return editor.binding.selectLabel.getText().toString();
    }

    @Test
    public void theIntroStartsTheEditorAndCloses() {
        WallpaperWallGuideActivity guide = Robolectric.buildActivity(WallpaperWallGuideActivity.class).setup().get();
        guide.findViewById(R.id.wallpaper_wall_start).performClick();
        assertEquals(WallpaperWallPreviewActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theEditorAddsAndDeletesPhotosSavesTheIntervalAndAppliesTheLiveWallpaper() throws Exception {
        WallpaperWallPreviewActivity editor = Robolectric.buildActivity(WallpaperWallPreviewActivity.class).setup().get();
        // Apply with no photos only shows the toast asking for at least one.
        editor.binding.applyButton.performClick();
        assertEquals(context.getString(R.string.toast_select_at_least_1_photo), ShadowToast.getTextOfLatestToast());

        // The list is laid out by hand so its rows exist; row 0 is the add tile, whose image
        // starts the picker.
        editor.binding.imageList.measure(0, 0);
        editor.binding.imageList.layout(0, 0, 720, 200);
        editor.binding.imageList.getChildAt(0).findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's result carries the chosen URIs under select_result_uri, here a red and a
        // blue photo.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result_uri",
                new ArrayList<>(Arrays.asList(photo(1, 0xFFFF0000), photo(2, 0xFF0000FF)))));
        waitForCopies(editor);
        // Both photos are counted in the label and copied to the paths ColorLuminance loads.
        assertEquals("2 images", label(editor));
        assertEquals(2, ColorLuminance.loadImagePaths(editor).size());

        // Laid out again since the list grew; row 1 is then the first photo after the add tile,
        // and its delete button must remove it and delete its copied file.
        editor.binding.imageList.layout(0, 0, 720, 200);
        String first = editor.selectedPaths.get(0);
        editor.binding.imageList.getChildAt(1).findViewById(R.id.delete_button).performClick();
        assertEquals("1 images", label(editor));
        assertFalse(new File(first).exists());
        @SuppressWarnings("unchecked")
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) editor.binding.imageList.getAdapter();
        // A holder made for the add tile at position 0 is rebound to a photo at position 1, as
        // recycling would; its image click must no longer open the picker, so each bind has to
        // replace the earlier click behavior.
        androidx.recyclerview.widget.RecyclerView.ViewHolder recycled = adapter.onCreateViewHolder(editor.binding.imageList, 0);
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(recycled, 1);
        recycled.itemView.findViewById(R.id.image).performClick();
        assertEquals("a photo in the add tile's old holder opens no picker", null, shadowOf(editor).getNextStartedActivityForResult());

        // rb1Hour saves 3,600,000 ms, one hour, under interval_times.
        editor.binding.rb1Hour.performClick();
        assertEquals(3600000L, context.getSharedPreferences("wallpaper_wall_prefs", 0).getLong("interval_times", 0));

        // With a photo present, apply starts ACTION_CHANGE_LIVE_WALLPAPER naming
        // WallpaperWallServices as the component.
        editor.binding.applyButton.performClick();
        Intent apply = shadowOf(editor).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, apply.getAction());
        assertEquals(new ComponentName(editor, WallpaperWallServices.class),
                apply.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /**
     * Draws one 30 by 40 frame and returns its center pixel, at (15, 20), as the color of the
     * photo shown.
     */
    private static int drawn(WallpaperWallRenderer renderer) {
        Bitmap frame = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        renderer.draw(new Canvas(frame), 30, 40);
        return frame.getPixel(15, 20);
    }

    @Test
    public void theWallShowsTheSavedPhotosInTurnByTheIntervalOrOnATap() throws Exception {
        // Two photos are copied straight through ColorLuminance, with a ten-minute interval of
        // 600,000 ms.
        ColorLuminance.copyImage(context, photo(1, 0xFFFF0000));
        ColorLuminance.copyImage(context, photo(2, 0xFF0000FF));
        ColorLuminance.saveInterval(context, 600000L);
        WallpaperWallRenderer renderer = Robolectric.buildActivity(WallpaperWallPreviewActivity.class).setup().get()
                .binding.wallpaperPreview.getRenderer();

        int firstColor = drawn(renderer);
        assertEquals(0xFFFF0000, firstColor);
        // With an interval set, a tap returns false and doesn't advance; ten minutes of looper
        // time must change the photo.
        assertFalse("a tap waits for the interval", renderer.onTap());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(firstColor != drawn(renderer));

        // Interval -1 lets taps advance; restart goes back to the first photo.
        ColorLuminance.saveInterval(context, -1);
        renderer.restart();
        assertEquals(firstColor, drawn(renderer));
        assertTrue(renderer.onTap());
        assertTrue(firstColor != drawn(renderer));

        // The live wallpaper's engine must start from the same first photo; its private renderer
        // field is read by reflection.
        android.service.wallpaper.WallpaperService.Engine engine = Robolectric.buildService(WallpaperWallServices.class).create().get().onCreateEngine();
        java.lang.reflect.Field wall = engine.getClass().getDeclaredField("renderer");
        wall.setAccessible(true);
        assertEquals(firstColor, drawn((WallpaperWallRenderer) wall.get(engine)));
    }

    @Test
    public void thePickerShowsAlbumsAndReturnsTheMarkedPhotosTheFirstOneToo() throws Exception {
        Uri red = photo(1, 0xFFFF0000);
        photo(2, 0xFF0000FF);
        // The provider is registered under the media authority so the picker's queries reach the
        // two photos added above.
        Robolectric.setupContentProvider(MediaImagesProvider.class, "media");
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class).setup().get();
        Spinner albums = picker.findViewById(R.id.image_selector_albums);
        // Three entries are expected in the album spinner and two photos in the grid at first.
        assertEquals(3, albums.getAdapter().getCount());
        GridView grid = picker.findViewById(R.id.image_selector_grid);
        assertEquals(2, grid.getAdapter().getCount());
        View window = picker.getWindow().getDecorView();
        // The decor view is measured exactly at 720 by 1280 so the grid creates its cells.
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        assertEquals(2, grid.getChildCount());
        android.widget.ImageView first = (android.widget.ImageView) grid.getChildAt(0);
        // Thumbnails load asynchronously: up to 300 rounds of a 10 ms sleep, an idle and a
        // relayout, until the first cell has a drawable.
        for (int i = 0; i < 300 && first.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            window.layout(0, 0, 720, 1280);
        }
        assertTrue(first.getDrawable() != null);
        // Cells are expected to be square, their height equal to the column width.
        assertEquals(grid.getColumnWidth(), first.getHeight());

        albums.setSelection(2);
        // The listener is called by hand with position 2; that album must hold one photo, which a
        // click on grid position 0 marks.
        albums.getOnItemSelectedListener().onItemSelected(albums, null, 2, 2);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        picker.findViewById(R.id.image_selector_done).performClick();
        // Done returns the marked URIs under select_result_uri, here only the red photo.
        ArrayList<Uri> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("select_result_uri");
        assertEquals(Arrays.asList(red), picked);
    }

}
