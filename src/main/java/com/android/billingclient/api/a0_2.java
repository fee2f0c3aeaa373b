package com.android.billingclient.api;

import java.util.Collection;

/**
 * The app's own collection checks.
 */
public final class a0_2 {

    /** True when the collection is null or empty. */
    public static boolean c(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True when the collection has an element. */
    public static boolean e(Collection<?> collection) {
        // The exact negation of c, so e(null) is false.
        return collection != null && !collection.isEmpty();
    }
}
