package common;

import android.app.Activity;

/**
 * The launcher activity in front, if any.
 */
public final class ActivityRef {
    /**
     * May be null; read it once into a local before use.
     */
    public static Activity current;
}
