// Stand-in for the Taboola SDK (not served here): its logger.
package com.taboola.android.utils;

import android.util.Log;

public final class f_2 {
    /** The lowest level that is logged (Android's Log levels); set by the app. */
    public static int level = Log.DEBUG;

    public static void g(int logLevel) { level = logLevel; }

    public static void a(String tag, String message) { if (level <= Log.DEBUG) Log.d(tag, message); }
    public static void b(String tag, String message) { if (level <= Log.WARN) Log.w(tag, message); }
    public static void j(String tag, String message) { if (level <= Log.INFO) Log.i(tag, message); }
    public static void c(String tag, String message, Throwable error) { Log.e(tag, message, error); }
}
