package com.jallevia.launcher.guide;

/**
 * Shows the icons the render thread has just made in the shape preview.
 */
final class ShapeIconsReadyTask implements Runnable {
    private final ThemeIconShapeFragment fragment;

    ShapeIconsReadyTask(ThemeIconShapeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The adapter may not exist yet when the icons are ready; then nothing is redrawn.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
