package com.jallevia.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference that shows a time of day ("H:MM") as its summary.
 */
public class CustomTimePreference extends Preference {

    public CustomTimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(String time) {
        // Only the summary changes; nothing is persisted, so callers store the time themselves.
        setSummary(time);
    }
}
