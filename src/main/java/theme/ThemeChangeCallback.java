package theme;

import android.app.Activity;

import restart.LauncherRestartHelper;

/**
 * Once the new theme is stored, the launcher restarts to show it.
 */
public final class ThemeChangeCallback implements Runnable {
    private final Activity activity;

    public ThemeChangeCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity is finished first, and restart still receives it as its context.
        activity.finish();
        LauncherRestartHelper.restart(activity);
    }
}
