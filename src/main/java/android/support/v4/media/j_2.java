/*
 * One-line forwarders to platform media, bundle and view calls, each passing its arguments
 * straight to a single framework method.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.PersistableBundle;
import android.view.View;

public final class j_2 {
    /**
     * Returns null when the bundle has no "extraLocusId" entry, as PersistableBundle.getString
     * does for missing keys.
     */
    public static String j(PersistableBundle bundle) {
        return bundle.getString("extraLocusId");
    }

    public static void q(MediaDescription.Builder builder, CharSequence charSequence) {
        builder.setTitle(charSequence);
    }

    public static void r(MediaMetadata.Builder builder, String key, Bitmap bitmap) {
        builder.putBitmap(key, bitmap);
    }

    public static void v(MediaSession mediaSession) {
        // Always passes null as the queue, whatever the session held before.
        mediaSession.setQueue(null);
    }

    public static void z(View view) {
        view.setNestedScrollingEnabled(true);
    }
}
