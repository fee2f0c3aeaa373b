package receiver;

/**
 * Tells its caller when a theme's uninstall has been handled.
 */
public final class ThemeUninstallReceiver {

    public interface Callback {
        void onDone();
    }
}
