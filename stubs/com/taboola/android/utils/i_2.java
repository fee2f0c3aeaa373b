// Stand-in for the Taboola SDK (not served here): its session store.
package com.taboola.android.utils;

import android.content.Context;

public final class i_2 {

    /** Keeps the current session id in the SDK's preferences. */
    public static void u(Context context, String sessionId) {
        context.getSharedPreferences("taboola_sdk", Context.MODE_PRIVATE).edit().putString("session_id", sessionId).apply();
    }
}
