package osclock;

import android.content.Context;

import com.jallevia.launcher.LauncherKKWidgetHostView;

/**
 * One of the launcher's own widgets (see LauncherKKWidgetHost); its content is not part of this
 * build yet, so its cell stays empty.
 */
public class OsClockWidget4x4 extends LauncherKKWidgetHostView {

    public OsClockWidget4x4(Context context) {
        super(context, null);
    }
}
