// Stand-in for the Taboola SDK (not served here).
package com.taboola.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class TBLSdkDetailsHelper {

    /** The host app's version name, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
