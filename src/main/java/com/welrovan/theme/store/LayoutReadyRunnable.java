package com.welrovan.theme.store;

/**
 * Runs after the detail's first layout: from then on each layout pass resizes the preview.
 */
final class LayoutReadyRunnable implements Runnable {
    private final ThemeApplyActivity activity;

    LayoutReadyRunnable(ThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This class only ever sets the flag to true.
        activity.layoutReady = true;
    }
}
