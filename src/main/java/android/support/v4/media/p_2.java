/*
 * Wraps three platform calls: reading one frame metric by its constant, parsing HTML with the
 * given flags, and loading a system pointer icon by its type constant.
 */
package android.support.v4.media;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.FrameMetrics;
import android.view.PointerIcon;

public final class p_2 {
    public static long d(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(3);
    }

    public static Spanned f(int _flags, String _html) {
        return Html.fromHtml(_html, _flags);
    }

    public static PointerIcon h(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }
}
