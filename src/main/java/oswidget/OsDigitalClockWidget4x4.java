package oswidget;

import android.content.Context;

import com.jallevia.launcher.LauncherKKWidgetHostView;

/**
 * One of the launcher's own widgets (see LauncherKKWidgetHost); its content is not part of this
 * build yet, so its cell stays empty.
 */
public class OsDigitalClockWidget4x4 extends LauncherKKWidgetHostView {

    public OsDigitalClockWidget4x4(Context context) {
        super(context, null);
    }
}
