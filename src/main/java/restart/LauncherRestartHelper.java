package restart;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.jallevia.launcher.Launcher;

/**
 * Restarts the launcher: its home screen is started anew and this process ends.
 */
public final class LauncherRestartHelper {

    public static void restart(Context context) {
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK drops the old stack.
        context.startActivity(new Intent(context, Launcher.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Must come after the start call: the intent is handed to the system first, then this
        // process ends.
        Process.killProcess(Process.myPid());
    }
}
