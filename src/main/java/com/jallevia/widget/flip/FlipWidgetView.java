package com.jallevia.widget.flip;

import android.content.Context;

import com.jallevia.launcher.LauncherKKWidgetHostView;

/**
 * One of the launcher's own widgets (see LauncherKKWidgetHost); its content is not part of this
 * build yet, so its cell stays empty.
 */
public class FlipWidgetView extends LauncherKKWidgetHostView {

    public FlipWidgetView(Context context, int itemId, int style) {
        super(context, null);
    }
}
