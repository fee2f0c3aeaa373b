// Stand-in for Google Mobile Ads (not served here): its error logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbzt {
    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
