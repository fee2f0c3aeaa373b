package com.jallevia.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer that dragged items are drawn on.
 */
public class DragLayer extends FrameLayout {

    /**
     * Only the code constructor exists, so this view cannot be inflated from XML.
     */
    public DragLayer(Context context) {
        super(context);
    }
}
