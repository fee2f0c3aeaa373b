package com.jallevia.launcher.guide;

/**
 * Shows the icons the render thread has just made in the shape preview.
 */
final class ActionClickListener implements Runnable {
    private final ThemeIconShapeFragment fragment;

    ActionClickListener(ThemeIconShapeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
