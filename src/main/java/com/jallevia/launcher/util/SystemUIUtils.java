package com.jallevia.launcher.util;

import android.content.Context;
import android.provider.Settings;

/**
 * What the system lets the launcher do.
 */
public final class SystemUIUtils {

    /** Whether one of this app's notification listeners has notification access. */
    public static boolean isNotificationListenerServiceEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // Entries are "package/class" names. The trailing "/" stops a longer package name that
        // starts with this one from matching. The setting is null when no listener is enabled.
        return listeners != null && listeners.contains(context.getPackageName() + "/");
    }
}
