package osclock;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The clock widget of the workspace.
 */
public class OsClockWidget extends FrameLayout {

    public OsClockWidget(Context context) {
        super(context);
    }

    /** Redraws the clock with the current time. */
    public static void refresh(OsClockWidget widget) {
        widget.invalidate();
    }
}
