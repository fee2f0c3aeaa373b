package download;

/**
 * Told how far a download has come, 0 to 100.
 */
public interface ProgressListener {
    /**
     * Called on the thread that runs the download.
     */
    void onProgress(int progress);
}
