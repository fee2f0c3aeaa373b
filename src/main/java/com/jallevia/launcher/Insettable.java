package com.jallevia.launcher;

import android.graphics.Rect;

/** A view told of the system bars' insets. */
public interface Insettable {
    /**
     * Each side of the Rect holds that edge's inset.
     */
    void setInsets(Rect insets);
}
