/*
 * Edits one video whose path arrives in the intent. onCreate wires a VideoPlayer, the clip bar, a
 * thumbnail of the kept part's start, a speed bar and a resize switch. Clip reads the range from
 * the bar, trims on a background thread with MediaExtractor and MediaMuxer, and back on the UI
 * thread shows the result and plays it in an ExoPlayer built on first use. onResume and onPause
 * start and stop a 100 ms loop moving the play head; onDestroy releases both players.
 */
package com.videoclip;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.model.x.launcher.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.media.VideoPlayer;
import executor.BackgroundExecutor;
import ui.binding.ActivityVideoClipBinding;

/**
 * The video clip screen (extra "video_path"): the video plays at the chosen speed; the clip bar's
 * handles choose the part to keep, whose first frame shows beside; Clip writes that part to a new
 * file and plays it.
 */
public class VideoClipActivity extends Activity {
    /**
     * Intent extra key holding the video's file path; VideoMainActivity fills it.
     */
    public static final String EXTRA_PATH = "video_path";
    ActivityVideoClipBinding binding;
    VideoPlayer player;
    String path;
    /**
     * Built on the first successful clip, reused for later ones and released in onDestroy.
     */
    ExoPlayer clipPlayer;
    /** The clip bar's play head follows the playing position while the screen is in front. */
    private final Runnable mFollowPlayback = new Runnable() {
        @Override
        public void run() {
            ((ClipContainer) findViewById(R.id.clipContainer)).setProgress(player.getPosition());
            // Reposts itself on the root view's handler every 100 ms until onPause removes it.
            binding.getRoot().postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoClipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        path = getIntent().getStringExtra(EXTRA_PATH);
        player = new VideoPlayer(binding.playerViewMp);
        player.prepare();
        try {
            player.setDataSource(this, path);
        } catch (Exception e) {
            // An unreadable source only shows a message; the clip bar below still tries its own
            // read.
            binding.toastMsgTv.setText(R.string.video_clip_unreadable);
        }
        ClipContainer clipBar = findViewById(R.id.clipContainer);
        // Duration in ms, 0 when unknown; with 0 the bar reports every range as 0 to 0.
        clipBar.setVideo(path, duration(path));
        clipBar.setOnRangeChangeListener((start, end) -> {
            // Every handle move seeks the player and the thumbnail to the kept start, also when it
            // was the right handle that moved.
            player.seekTo(start);
            binding.playerViewExoThumbnail.showFrame(path, start);
        });
        binding.playerViewExoThumbnail.showFrame(path, 0);
        binding.playSpeedSeekBar.setMax(6);
        binding.playSpeedSeekBar.setProgress(2);
        binding.playSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Steps 0..6 map to 0.5 + p * 0.25, so 0.5x to 2.0x; step 2 is 1.0x.
                player.setSpeed2(0.5f + progress * 0.25f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // On zooms the clip's view to fill it, off fits the whole frame; only the clip player view
        // changes.
        binding.adaptScreenSwitch.setOnCheckedChangeListener((button, checked) ->
                binding.playerViewExo.setResizeMode(checked ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM : AspectRatioFrameLayout.RESIZE_MODE_FIT));
        binding.backButton.setOnClickListener(v -> finish());
        binding.tvClip.setOnClickListener(v -> handleClick(this));
    }

    /**
     * Duration from the metadata in ms; missing or unparsable metadata and read failures give 0.
     */
    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /** Clip: writes the kept part of the video to a new file, then plays the clip. */
    public static void handleClick(VideoClipActivity activity) {
        ClipContainer clipBar = activity.findViewById(R.id.clipContainer);
        // The range is read on the UI thread before the work starts, so later handle moves don't
        // change this clip.
        long start = clipBar.getStartMs();
        long end = clipBar.getEndMs();
        // Each clip gets its own file in the app's clips folder, named by the current time in ms.
        File out = new File(new File(activity.getFilesDir(), "clips"), "clip_" + System.currentTimeMillis() + ".mp4");
        activity.binding.pbProgress.setVisibility(View.VISIBLE);
        // onClipped hides the progress again; playback stays paused.
        activity.player.pause();
        BackgroundExecutor.execute(() -> {
            // The ms from the bar become µs for trim.
            boolean done = trim(activity.path, out, start * 1000, end * 1000);
            // Views are touched only on the UI thread; null tells onClipped the trim failed.
            activity.runOnUiThread(() -> activity.onClipped(done ? out : null));
        });
    }

    void onClipped(File clip) {
        binding.pbProgress.setVisibility(View.GONE);
        binding.toastMsgTv.setText(clip == null ? getString(R.string.video_clip_failed) : getString(R.string.video_clip_saved, clip.getName()));
        if (clip != null) {
            // The ExoPlayer is created and attached to the view only once.
            if (clipPlayer == null) {
                clipPlayer = new ExoPlayer.Builder(this).build();
                binding.playerViewExo.setPlayer(clipPlayer);
            }
            binding.playerViewExo.setVisibility(View.VISIBLE);
            clipPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(clip)));
            clipPlayer.prepare();
            clipPlayer.play();
        }
    }

    /** Copies the samples of every track from startUs to endUs into out; false when it can't. */
    static boolean trim(String path, File out, long startUs, long endUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            // Creates the clips folder before the muxer opens the file.
            out.getParentFile().mkdirs();
            extractor.setDataSource(path);
            muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // tracks[i] maps extractor track i to the muxer's index for it.
            int[] tracks = new int[extractor.getTrackCount()];
            // The buffer starts at 1 MiB and grows to the largest max input size any track
            // declares.
            int bufferSize = 1 << 20;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Every track is selected, so samples of all tracks arrive interleaved in one
                // loop.
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            // Starts at the key frame at or before startUs, so the clip opens on a decodable
            // frame.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            // Stops at the end of data (negative size) or at the first sample past endUs.
            while ((size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                // Shifts times so the clip starts near 0: start 10,000,000 µs and a sample at
                // 10,500,000 give 500,000; an earlier key frame at 9,800,000 is clamped to 0.
                info.set(0, size, Math.max(0, extractor.getSampleTime() - startUs), extractor.getSampleFlags());
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            // stop finishes the file; if it throws, the catch deletes the partial file.
            muxer.stop();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failed trim leaves no file behind.
            out.delete();
            return false;
        } finally {
            // Runs on success and failure alike, freeing the extractor and any muxer.
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the play-head loop as soon as the screen is in front.
        binding.getRoot().post(mFollowPlayback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop and playback while the screen is hidden.
        binding.getRoot().removeCallbacks(mFollowPlayback);
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.stopAndReset();
        if (clipPlayer != null) {
            clipPlayer.release();
        }
    }
}
