package wallpaper;

/**
 * A thread that works on a wallpaper's drawable: WP for the static wallpaper, LWP for the live one.
 */
public class DrawableThread extends Thread {

    /**
     * Static slots, one per wallpaper kind, that stay null until something assigns a thread.
     */
    public static DrawableThread WP;
    public static DrawableThread LWP;
}
