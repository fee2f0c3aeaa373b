/*
 * Static shortcuts for unrelated call sites: building a BillingResult, concatenating strings,
 * filling a HashMap, logging ad info, supplying the main dispatcher factory list, calling
 * addSuppressed by reflection, and parsing gradient spread names into ordinals. The methods share
 * no state and need no call order.
 */
package android.support.v4.media;

import android.text.Layout;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class e {
    /**
     * Sets the response code and debug message on the caller's builder, which keeps them
     * afterwards, then builds the result.
     */
    public static com.android.billingclient.api.BillingResult a(com.android.billingclient.api.BillingResult.Builder _builder, int _responseCode, String _message) {
        _builder.setResponseCode(_responseCode);
        _builder.setDebugMessage(_message);
        return _builder.build();
    }

    public static String b(String _this, int _a, String _b) {
        return _this + _a + _b;
    }

    public static String c(String _this, long _value) {
        return _this + _value;
    }

    public static String d(String _this, Fragment _a, String _b) {
        return _this + _a + _b;
    }

    /**
     * Appends to the caller's builder and returns its whole content, not only the appended part.
     */
    public static String appendIntAndText(StringBuilder sb, int i, String b) {
        sb.append(i);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Raw HashMap holding one entry; a null key or value is stored as given, since HashMap allows
     * both.
     */
    public static HashMap f(String __key, String __value) {
        HashMap map = new HashMap();
        map.put(__key, __value);
        return map;
    }

    /**
     * Each int is boxed to Integer and put under its key in this order, so if two keys are equal
     * the later value replaces the earlier one.
     */
    public static void h(int firstValue, HashMap _map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        _map.put(firstKey, firstValue);
        _map.put(secondKey, secondValue);
        _map.put(thirdKey, thirdValue);
        _map.put(fourthKey, fourthValue);
    }

    /**
     * Appends the string form of _adInfo to prefix, changing the caller's builder, and logs the
     * full text at info level.
     */
    public static void l(StringBuilder prefix, AdInfo _adInfo, IronLog _logger) {
        prefix.append(_adInfo);
        _logger.info(prefix.toString());
    }

    /**
     * Returns an iterator over a one-element list holding a new AndroidDispatcherFactory; any
     * Throwable while building it is rethrown as ServiceConfigurationError with the same message
     * and cause.
     */
    public static Iterator g() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void i(Layout.Alignment alignment) {
        if (alignment != null) {
            alignment.toString();
        }
    }

    public static void j(FrameLayout layout) {
        if (layout != null) {
            layout.toString();
        }
    }

    public static void k(CharSequence sequence) {
        if (sequence != null) {
            sequence.toString();
        }
    }

    /**
     * Looks up addSuppressed by reflection and invokes it on target. Any Exception from the lookup
     * or the call, including one raised inside the invoked method, is caught and dropped, so
     * target may end up without the suppressed entry.
     */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(target, suppressed);
        } catch (Exception e) {
        }
    }

    /**
     * Maps the exact lowercase names pad, reflect and repeat to 1, 2 and 3. A null name throws
     * NullPointerException, and any other text throws IllegalArgumentException.
     */
    public static int n(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("pad")) {
            return 1;
        }
        if (str.equals("reflect")) {
            return 2;
        }
        if (str.equals("repeat")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread." + str);
    }
}
