// Stand-in for the Taboola SDK (not served here): its logger.
package com.taboola.android.utils;

import android.util.Log;

public final class f_2 {
    public static void a(String tag, String message) { Log.d(tag, message); }
    public static void b(String tag, String message) { Log.w(tag, message); }
    public static void j(String tag, String message) { Log.i(tag, message); }
    public static void c(String tag, String message, Throwable error) { Log.e(tag, message, error); }
}
