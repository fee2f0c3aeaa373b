package com.jallevia.notificationtoolbar;

import android.app.Activity;

/**
 * The notification toolbar's "more" screen; its close button ends it.
 */
public class NotificationToolbarMoreActivity extends Activity {

    /**
     * Only finishes the given activity; nothing is saved or returned to a caller.
     */
    public static void handleClick(NotificationToolbarMoreActivity activity) {
        activity.finish();
    }
}
