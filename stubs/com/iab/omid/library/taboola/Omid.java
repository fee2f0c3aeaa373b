// Stand-in for the IAB Open Measurement SDK (not served here): activation only.
package com.iab.omid.library.taboola;

import android.content.Context;

public final class Omid {
    private static boolean active;

    /** Activates measurement for the app of context. */
    public static void activate(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
