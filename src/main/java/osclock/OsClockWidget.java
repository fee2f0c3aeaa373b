package osclock;

import android.content.Context;

import com.jallevia.launcher.LauncherKKWidgetHostView;

/**
 * The clock widget of the workspace.
 */
public class OsClockWidget extends LauncherKKWidgetHostView {

    public OsClockWidget(Context context) {
        super(context, null);
    }

    /** Redraws the clock with the current time. */
    public static void refresh(OsClockWidget widget) {
        widget.invalidate();
    }
}
