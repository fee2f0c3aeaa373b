package com.jallevia.widget.freestyle.util;

import android.view.MotionEvent;
import android.view.View;

/** Dims a slot of the outline while it is pressed; the click itself goes on. */
final class TouchListener implements View.OnTouchListener {
    private final FreeStyleShapeAdapter adapter;

    TouchListener(FreeStyleShapeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Up and cancel restore full opacity.
        v.setAlpha(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ? 0.6f : 1f);
        // Returning false leaves the event to the view, so its click still fires.
        return false;
    }
}
