package app.media;

/** What the clip screen asks of a player. */
public interface PlaybackControl {
    int getDuration();

    int getPosition();

    /**
     * Takes a long, as MediaPlayer's exact seek does, though the getters return int.
     */
    void seekTo(long position);

    void start();
}
