/*
 * Groups string builders, a float formula, and a two-way mapping between length unit names and
 * ordinals 1 to 9, with k turning an ordinal into its name and l parsing a name back. The methods
 * keep no state and need no call order.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class f_2 {
    /**
     * Uses Java string conversion, so a null obj appends the text "null".
     */
    public static String concat(String str, Object obj) {
        return str + obj;
    }

    /**
     * Appends j and then str to the caller's builder and returns everything the builder holds.
     */
    public static String c(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Joins the parts into one string first, then returns a new builder holding it so the caller
     * can keep appending.
     */
    public static StringBuilder d(String _textParts, int _partA, String _textMid, int _partB, String _textEnd) {
        return new StringBuilder(_textParts + _partA + _textMid + _partB + _textEnd);
    }

    /**
     * Multiplies a by b before adding c and d, so 2, 3, 1, 0.5 gives 7.5.
     */
    public static float a(float a, float b, float c, float d) {
        return a * b + c + d;
    }

    public static void e(ComponentName name) {
        if (name != null) {
            name.toString();
        }
    }

    public static void f(Context context) {
        if (context != null) {
            context.toString();
        }
    }

    public static void g(ServiceInfo info) {
        if (info != null) {
            info.toString();
        }
    }

    public static void h(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.toString();
        }
    }

    public static void i(WeakReference reference) {
        if (reference != null) {
            reference.toString();
        }
    }

    public static void j(LinkedList linkedList) {
        if (linkedList != null) {
            linkedList.toString();
        }
    }

    /**
     * Ordinal 9 is named "percent", not a symbol, and ordinals outside 1 to 9 give the text
     * "null". l accepts exactly these nine names back, so k(l(name)) returns name for each of
     * them.
     */
    public static String k(int ordinal) {
        switch (ordinal) {
            case 1:
                return "px";
            case 2:
                return "em";
            case 3:
                return "ex";
            case 4:
                return "in";
            case 5:
                return "cm";
            case 6:
                return "mm";
            case 7:
                return "pt";
            case 8:
                return "pc";
            case 9:
                return "percent";
            default:
                return "null";
        }
    }

    /**
     * Exact, case-sensitive match, the inverse of k. A null name throws NullPointerException, and
     * an unknown name such as "PX" or "%" throws IllegalArgumentException, as does the text "null"
     * that k returns for unknown ordinals.
     */
    public static int l(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("px")) {
            return 1;
        }
        if (str.equals("em")) {
            return 2;
        }
        if (str.equals("ex")) {
            return 3;
        }
        if (str.equals("in")) {
            return 4;
        }
        if (str.equals("cm")) {
            return 5;
        }
        if (str.equals("mm")) {
            return 6;
        }
        if (str.equals("pt")) {
            return 7;
        }
        if (str.equals("pc")) {
            return 8;
        }
        if (str.equals("percent")) {
            return 9;
        }
        throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit." + str);
    }
}
