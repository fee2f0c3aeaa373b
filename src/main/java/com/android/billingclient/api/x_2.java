package com.android.billingclient.api;

/**
 * The app's own helpers.
 */
public final class x_2 {

    /** Rounds to the nearest int. */
    public static int t(float value) {
        return Math.round(value);
    }
}
