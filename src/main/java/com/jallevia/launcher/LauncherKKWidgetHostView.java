package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The cell content of one of the launcher's own widgets (see LauncherKKWidgetHost).
 */
public class LauncherKKWidgetHostView extends FrameLayout {

    /**
     * This two-argument constructor is the one the layout inflater calls for XML.
     */
    public LauncherKKWidgetHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
