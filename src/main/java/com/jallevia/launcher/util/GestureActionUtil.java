package com.jallevia.launcher.util;

/**
 * Helpers for the stored gesture and app lists.
 */
public final class GestureActionUtil {

    /** The entries of a ";"-separated list. */
    public static String[] initStringData(String data) {
        // An empty string gives one empty entry, and trailing empty entries are dropped.
        return data.split(";");
    }
}
