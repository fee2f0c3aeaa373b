/*
 * Reads one frame metric and picks the first locale of a LocaleList.
 */
package android.support.v4.media;

import android.os.LocaleList;
import android.view.FrameMetrics;

import java.util.Locale;

public final class q_2 {
    public static long c(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(4);
    }

    public static Locale g(LocaleList localeList) {
        // Index 0 is the list's first, most preferred locale.
        return localeList.get(0);
    }
}
