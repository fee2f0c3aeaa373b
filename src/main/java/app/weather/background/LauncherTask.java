/*
 * Runs one of two deferred calls on the objects it holds. Kind 0 passes target and arg to
 * LiuDigtalClock.applyPalette, and every other kind, negative ones included, passes them to
 * Launcher.handleComponentKey. The casts in run must match the kind chosen at construction.
 */
package app.weather.background;

import androidx.palette.graphics.Palette;

import com.weather.widget.LiuDigtalClock;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.util.ComponentKey;

/**
 * Runnable for deferred clock and launcher work, chosen by the
 * {@code kind} selector.
 */
public final class LauncherTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public LauncherTask(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // LiuDigtalClock palette
                LiuDigtalClock.applyPalette(
                        (LiuDigtalClock) target,
                        (Palette[]) arg);
                break;

            default:
                // Launcher component key
                Launcher.handleComponentKey(
                        (Launcher) target,
                        (ComponentKey) arg);
                break;
        }
    }
}
