package helper;

import android.os.Build;

/**
 * What the platform asks of the launcher.
 */
public final class FeatureFlags {

    /** Bluetooth needs the BLUETOOTH_CONNECT runtime permission from Android 12 on. */
    public static final boolean needBluetoothPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
}
