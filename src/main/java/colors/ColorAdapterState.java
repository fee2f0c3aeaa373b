package colors;

/**
 * The colours that wallpaper-adapted icons are drawn in: a background and a foreground.
 */
public class ColorAdapterState {
    /** The state in use. */
    public static ColorAdapterState instance = new ColorAdapterState();

    /**
     * Opaque ARGB: a white background with a dark grey foreground.
     */
    public int colorBg = 0xFFFFFFFF;
    public int colorFg = 0xFF333333;
}
