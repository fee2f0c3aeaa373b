package task;

import android.os.Handler;
import android.os.Looper;

import executor.BackgroundExecutor;

/**
 * Runs a task on a background thread, then its callback, if any, on the main thread.
 */
public final class AsyncTaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The callback is posted only after task returns normally. If task throws, no callback runs.
     * The result passed is always null.
     */
    public static void execute(final Runnable task, final BackCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
                if (callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.back(null);
                        }
                    });
                }
            }
        });
    }
}
