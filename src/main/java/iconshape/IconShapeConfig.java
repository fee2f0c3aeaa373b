package iconshape;

/**
 * The icon shape chosen: one of squircle, round_square, square_small_corner, circle, square,
 * teardrop, heart, shape5, star.
 */
public class IconShapeConfig {
    /** No shape: icons keep their own outline. */
    public static final IconShapeConfig DEFAULT = new IconShapeConfig("");

    /**
     * Callers match DEFAULT by reference; a new IconShapeConfig("") is not DEFAULT.
     */
    public final String shape;

    public IconShapeConfig(String shape) {
        this.shape = shape;
    }
}
