package task;

/**
 * Called on the main thread when a background task has run.
 */
public interface BackCallback {
    /**
     * The result may be null. AsyncTaskRunner always passes null.
     */
    void back(String result);
}
