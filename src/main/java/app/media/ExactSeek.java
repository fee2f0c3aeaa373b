package app.media;

import android.media.MediaPlayer;

/** Seeking a MediaPlayer to the exact frame (Android 8 on). */
public final class ExactSeek {

    public static void seekTo(MediaPlayer player, long position) {
        // SEEK_CLOSEST lands on the exact frame, not the nearest sync frame, at the cost of
        // decoding up to it.
        player.seekTo(position, MediaPlayer.SEEK_CLOSEST);
    }
}
