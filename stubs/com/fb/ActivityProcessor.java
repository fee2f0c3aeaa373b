// Stand-in for an outside SDK's activity hook (com.fb, not served here): it only logs the activity
// it was handed on resume.
package com.fb;

import android.app.Activity;
import android.util.Log;

public final class ActivityProcessor {
    public static void process(Activity activity) {
        Log.d("ActivityProcessor", "process " + activity.getClass().getName());
    }
}
