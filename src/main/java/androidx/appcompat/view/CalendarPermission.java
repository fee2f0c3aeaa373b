package androidx.appcompat.view;

import android.Manifest;
import android.content.Context;

/**
 * The app's own helper: whether the app may read the calendar.
 */
public final class CalendarPermission {

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
     */
    public static int check(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_CALENDAR);
    }
}
