/*
 * Thin forwarders to platform calls for permission requests, icon tint, audio routing, playback
 * parameters, network policy and layout building. The two permission helpers differ only in their
 * request code, 0 or 12345. The activity receives that code again in its permission result
 * callback, which lets it tell the two requests apart.
 */
package android.support.v4.media;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.security.NetworkSecurityPolicy;
import android.text.StaticLayout;

public final class o_2 {
    public static void l(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }

    public static void m(Icon icon, PorterDuff.Mode mode) {
        icon.setTintMode(mode);
    }

    public static void p(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static void q(PlaybackParams playbackParams) {
        playbackParams.allowDefaults();
    }

    public static void s(NetworkSecurityPolicy policy) {
        policy.isCleartextTrafficPermitted();
    }

    public static void t(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void y(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 12345);
    }
}
