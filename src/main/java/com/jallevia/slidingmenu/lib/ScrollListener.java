package com.jallevia.slidingmenu.lib;

import android.view.View;

import com.jallevia.launcher.views.ObservableNestedScrollView;

/**
 * Shows the search bar's shadow as the cards scroll under it, fully once they moved by distance.
 */
final class ScrollListener implements ObservableNestedScrollView.ScrollViewListener {
    private final float distance;
    private final View shadow;

    ScrollListener(float distance, View shadow) {
        this.distance = distance;
        this.shadow = shadow;
    }

    @Override
    public void onScrollChanged(ObservableNestedScrollView view, int x, int y, int oldX, int oldY) {
        // The vertical offset over distance, clamped to 0 to 1. With distance 200, y 50 gives 0.25
        // and y 300 gives 1.
        shadow.setAlpha(Math.min(1f, Math.max(0f, y / distance)));
    }
}
