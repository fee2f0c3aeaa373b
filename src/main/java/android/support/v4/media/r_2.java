/*
 * Forwards single calls to the platform for a permission check, the notification manager,
 * permission requests, big-picture icons, fingerprint authentication and layout line limits. No
 * state is kept between calls.
 */
package android.support.v4.media;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.text.StaticLayout;

public final class r_2 {
    public static int a(Activity activity) {
        // Returns the platform's granted or denied code for that one permission on the activity.
        return activity.checkSelfPermission("com.google.android.gm.permission.READ_CONTENT_PROVIDER");
    }

    public static Object j(Context context) {
        // The return type is Object, so callers must cast the result to NotificationManager.
        return context.getSystemService(NotificationManager.class);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // The request code 202302 comes back in the activity's permission result callback and
        // identifies this request.
        activity.requestPermissions(permissions, 202302);
    }

    public static void o(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigLargeIcon(icon);
    }

    public static void q(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancellationSignal, FingerprintManager.AuthenticationCallback authenticationCallback) {
        // Passes flags 0 and a null handler; the CryptoObject, CancellationSignal and callback go
        // through unchanged.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authenticationCallback, null);
    }

    public static void r(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }
}
