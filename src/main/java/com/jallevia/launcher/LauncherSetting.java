package com.jallevia.launcher;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

/**
 * The launcher's settings screen.
 */
public class LauncherSetting extends PreferenceActivity {
    /** The unread and missed-count switches, which SettingData ticks when a count app is chosen. */
    public static CheckBoxPreference mMissedCallCount;
    public static CheckBoxPreference mUnreadSMSCount;
    public static CheckBoxPreference mUnreadGmailCount;
}
