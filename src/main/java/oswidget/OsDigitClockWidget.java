package oswidget;

import android.content.Context;

import com.jallevia.launcher.LauncherKKWidgetHostView;

/**
 * One of the launcher's own widgets (see LauncherKKWidgetHost); its content is not part of this
 * build yet, so its cell stays empty.
 */
public class OsDigitClockWidget extends LauncherKKWidgetHostView {

    public OsDigitClockWidget(Context context) {
        super(context, null);
    }
}
