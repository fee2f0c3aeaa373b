package style;

/**
 * How a wallpaper-adapted icon is drawn: for the desktop or for a small preview.
 */
public enum AdapterStyle {
    /**
     * NORMAL draws for the desktop, PREVIEW for a small preview.
     */
    NORMAL, PREVIEW
}
