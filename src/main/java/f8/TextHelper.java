package f8;

/**
 * The app's own text helper.
 */
public final class TextHelper {
    /** Whether text contains part, ignoring case when asked. */
    public static boolean contains(String text, CharSequence part, boolean ignoreCase) {
        // Both sides are lowered in the device's default locale.
        return ignoreCase ? text.toLowerCase().contains(part.toString().toLowerCase()) : text.contains(part);
    }
}
