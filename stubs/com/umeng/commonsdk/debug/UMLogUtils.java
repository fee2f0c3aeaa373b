// Stand-in for the Umeng SDK (not served here).
package com.umeng.commonsdk.debug;

public final class UMLogUtils {

    /** A log line's text as a link-like token. */
    public static String makeUrl(String text) {
        return "[" + text + "]";
    }
}
