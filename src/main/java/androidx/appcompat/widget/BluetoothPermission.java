package androidx.appcompat.widget;

import android.app.Activity;

/**
 * The app's own helper: whether the app may connect to Bluetooth devices.
 */
public final class BluetoothPermission {

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
     */
    public static int check(Activity activity) {
        return activity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT");
    }
}
