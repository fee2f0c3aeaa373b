/*
 * Drives the video choosing and clipping screens under Robolectric without real media. A content
 * provider registered under MediaStore's authority answers every query with one 75-second row, and
 * video() registers a 10-second, one-frame, one-track file with the media shadows, keyed by its
 * path. The first test goes from the grid to the clip screen's intent, the second drags the clip
 * bar and waits for the saved clip, and the third fills the grid adapter by hand. Views are read
 * only after layout() has measured the window.
 */
package com.videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import app.gallery.adapter.VideoAdapter;

@RunWith(RobolectricTestRunner.class)
public class VideoClipTest {
    /**
     * Returned by the provider's row and expected back unchanged as the clip screen's path extra;
     * the adapter test reuses it as a path-known video.
     */
    private static final String VIDEO = "/sdcard/Movies/beach.mp4";

    /** Test helper: the device's videos (MediaStore's "media" authority): one, 75 s long. */
    public static class Videos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, projection and sort order are ignored; every call returns a new cursor
            // with the same single row. 75000 ms is 75 s, which the grid is expected to show as
            // 01:15.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "duration"});
            cursor.addRow(new Object[]{1L, VIDEO, 75000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        /**
         * Writes change nothing: insert gives no uri, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A video file the shadows know: 10 s, one frame, one track. */
    private static String video() throws Exception {
        // The file stays empty; the registrations below attach fake media data to its absolute
        // path.
        File file = File.createTempFile("beach", ".mp4");
        // Every data source reports 10000 ms and no preparation delay, since the lambda ignores
        // its argument.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
        // One AVC track of 320 by 240 with 4096 zero bytes as its sample data.
        ShadowMediaExtractor.addTrack(source, format, new byte[4096]);
        return file.getAbsolutePath();
    }

    /**
     * Measures with EXACTLY specs and lays out at 720 by 1280, so RecyclerViews have created and
     * sized their rows before a test reads them.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    @Test
    public void theVideosScreenOpensTheChosenVideoForClipping() {
        // Registered under "media", the authority MediaStore uses, so the screen's video queries
        // reach Videos.
        Robolectric.setupContentProvider(Videos.class, "media");
        VideoMainActivity screen = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        // With nothing chosen, the start button only shows the choose-first toast.
        screen.findViewById(R.id.tv_start_video_clip).performClick();
        assertEquals(screen.getString(R.string.video_choose_first), ShadowToast.getTextOfLatestToast());

        RecyclerView grid = screen.findViewById(R.id.video_grid);
        layout(screen.getWindow().getDecorView());
        View cell = grid.getChildAt(0);
        assertEquals("01:15", ((TextView) cell.findViewById(R.id.video_length)).getText().toString());
        // The click selects the video; after the next layout pass its cell shows the mask.
        cell.performClick();
        layout(screen.getWindow().getDecorView());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_masking).getVisibility());
        screen.findViewById(R.id.tv_start_video_clip).performClick();
        Intent clip = shadowOf(screen).getNextStartedActivity();
        assertEquals(VIDEO, clip.getStringExtra(VideoClipActivity.EXTRA_PATH));
    }

    @Test
    public void theClipBarChoosesThePartThatClipWritesToANewFile() throws Exception {
        String path = video();
        VideoClipActivity screen = Robolectric.buildActivity(VideoClipActivity.class,
                new Intent().putExtra(VideoClipActivity.EXTRA_PATH, path)).setup().get();
        assertEquals("", ((TextView) screen.findViewById(R.id.toast_msg_tv)).getText().toString());
        layout(screen.getWindow().getDecorView());
        ClipContainer bar = screen.findViewById(R.id.clipContainer);
        RecyclerView frames = bar.findViewById(R.id.recyclerview);
        // Eight frame cells, all laid out; the last one is a whole eighth of the list width,
        // rounded down by integer division.
        assertEquals(8, frames.getAdapter().getItemCount());
        assertEquals(8, frames.getChildCount());
        assertTrue(frames.getChildAt(0).getWidth() > 0);
        assertEquals(frames.getWidth() / 8, frames.getChildAt(7).getWidth());
        View head = bar.findViewById(R.id.clip_play_progress_ll);
        float before = head.getTranslationX();
        // Advancing the main looper clock by 2 s must move the play head by more than a tenth of
        // the bar's width.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(head.getTranslationX() > before + bar.getWidth() / 10f);
        // A drag from x 0 to a quarter of the bar's width, at y 10 and 10 ms apart: a quarter of
        // 10000 ms puts the start near 2500, within 100 ms, while the end stays at 10000.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, bar.getWidth() / 4f, 10, 0));
        assertEquals(2500, bar.getStartMs(), 100);
        assertEquals(10000, bar.getEndMs());

        screen.findViewById(R.id.tv_clip).performClick();
        TextView message = screen.findViewById(R.id.toast_msg_tv);
        // Polls up to 300 times, 10 ms apart, about 3 s, idling the main looper so that results
        // posted by the clipping work reach the view; it stops once the message has text.
        for (int i = 0; i < 300 && message.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Saved as clip_"));
        assertEquals(1, new File(screen.getFilesDir(), "clips").list().length);
    }

    @Test
    public void aVideoKnownOnlyByItsUriHasNoLengthAndASingleChoiceMoves() {
        // The adapter is built on its own with 1; the clicks below check that only one selection
        // is kept.
        VideoAdapter adapter = new VideoAdapter(RuntimeEnvironment.getApplication(), 1);
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        // Without a layout manager a RecyclerView lays out no rows.
        grid.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        grid.setAdapter(adapter);
        adapter.setRecyclerView(grid);
        // byUri has no path and a content uri; byPath has the VIDEO path and no uri; both carry
        // 5000.
        Image byUri = new Image(null, Uri.parse("content://media/external/video/media/7"), 5000);
        Image byPath = new Image(VIDEO, null, 5000);
        ArrayList<Image> videos = new ArrayList<>();
        videos.add(byUri);
        videos.add(byPath);
        adapter.setImages(videos);
        layout(grid);

        // The uri-only video's length view is gone despite its 5000.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.video_length).getVisibility());
        // Choosing the second video after the first leaves only the second selected.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        assertEquals(1, adapter.selectedImages.size());
        assertTrue(byPath.isSelected());
        assertTrue(!byUri.isSelected());
    }
}
