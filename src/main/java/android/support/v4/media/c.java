/*
 * Gathers static helpers around a few ordinal tables that start at 1. r and d map ordinals 1 to 35
 * to a flag name and a fixed string. c runs d backwards over the ordinals from _values to turn a
 * derived key into an ordinal, falling back to 35, whose name in r is UNRECOGNIZABLE. e and b
 * convert between ordinals 1 to 4 and rotations of 0, 90, 180 and 270 degrees. The class also
 * serves as a FieldCalculator that derives a week number from a Long value, and holds small
 * arithmetic, string and logging shortcuts, a RemoteException factory and a Parcel reader.
 */
package android.support.v4.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbzt;
import com.ironsource.h6;
import com.ironsource.mediationsdk.logger.IronLog;
import com.umeng.commonsdk.debug.UMLogUtils;

public final class c implements v8.FieldCalculator {
    /**
     * Adds the first two, multiplies by the third, then adds the fourth, so 2, 3, 4, 1 gives (2 +
     * 3) * 4 + 1 = 21; int arithmetic wraps silently on overflow.
     */
    public static int sumTimesPlus(int i, int i2, int i3, int i4) {
        return ((i + i2) * i3) + i4;
    }

    // Maps a rotation in degrees back to its ordinal, 1 when none matches.
    public static int b(int degrees) {
        // Each ordinal is turned into degrees by e and compared exactly, so 180 yields 3 because
        // e(3) is 180. An angle that no ordinal matches, such as 45 or 360, falls through to 1,
        // the same result as for 0.
        for (int ordinal : m.IntArrays.range(4)) {
            if (degrees == e(ordinal)) {
                return ordinal;
            }
        }
        return 1;
    }

    /**
     * Float form of (a - b) / c + d, so 7, 1, 2, 0.5 gives 3.5; a zero c gives an infinity or NaN
     * instead of throwing.
     */
    public static float differenceOverPlus(float a, float b, float c, float d) {
        return ((a - b) / c) + d;
    }

    /**
     * Same formula in int arithmetic: the division truncates toward zero, so 7, 2, 2, 1 gives 5 /
     * 2 + 1 = 3, and a c of 0 throws ArithmeticException.
     */
    public static int g(int a, int b, int c, int d) {
        return ((a - b) / c) + d;
    }

    /**
     * Names for ordinals 1 to 35, numbered the same way as in d and c; 35 is also the value c
     * returns when nothing matches.
     */
    public static String r(int ordinal) {
        String str = null;
        switch (ordinal) {
            case 1:
                str = "ENABLE_RAW_PROP_FULL";
                break;
            case 2:
                str = "ALLOW_NON_ORGANIC_OVERRIDE_PROP";
                break;
            case 3:
                str = "ENABLE_RAW_DATA_PROP";
                break;
            case 4:
                str = "USE_HTTP_PROP";
                break;
            case 5:
                str = "MEDIATED_VIA_PROP";
                break;
            case 6:
                str = "API_PARAMS";
                break;
            case 7:
                str = "KEEP_DEPENDENCIES_PROP";
                break;
            case 8:
                str = "OVERRIDE_IMAGE_LOAD";
                break;
            case 9:
                str = "FEATURE_FORCE_CLICK_ON_APP";
                break;
            case 10:
                str = "HOST_NAME";
                break;
            case 11:
                str = "SET_GUEH";
                break;
            case 12:
                str = "USE_ONLINE_TEMPLATE";
                break;
            case 13:
                str = "ENABLE_HORIZONTAL_SCROLL_PROP";
                break;
            case 14:
                str = "INIT_ACTIONS";
                break;
            case 15:
                str = "UNIFIED_ID";
                break;
            case 16:
                str = "EVENTS_MANAGER_ENABLE";
                break;
            case 17:
                str = "EVENTS_MANAGER_MAX_QUEUE_SIZE";
                break;
            case 18:
                str = "HIDE_SCROLLING_BARS";
                break;
            case 19:
                str = "ALLOW_FILE_ACCESS";
                break;
            case 20:
                str = "DISABLE_LOCATION_COLLECTION";
                break;
            case 21:
                str = "CCPA_DNS";
                break;
            case 22:
                str = "KEEP_VIEW_ID";
                break;
            case 23:
                str = "SET_FETCH_POLICY";
                break;
            case 24:
                str = "DETAILED_ERROR_CODES";
                break;
            case 25:
                str = "AUTO_COLLAPSE_ON_ERROR";
                break;
            case 26:
                str = "VISIBLE_CHECK_HIDDEN_WIDGET";
                break;
            case 27:
                str = "ENABLE_OMSDK";
                break;
            case 28:
                str = "ENABLE_STORIES";
                break;
            case 29:
                str = "DISABLE_ANR_HANDLER";
                break;
            case 30:
                str = "ALLOW_AUDIENCE_EXCHANGE_CLICK_OVERRIDE";
                break;
            case 31:
                str = "SHOW_HOME_PAGE_DEBUG_UI";
                break;
            case 32:
                str = "DISABLE_WIDGET_HEIGHT_LIMITATION";
                break;
            case 33:
                str = "PBLOB";
                break;
            case 34:
                str = "DARK_MODE";
                break;
            case 35:
                str = "UNRECOGNIZABLE";
                break;
            default:
                // Any ordinal outside 1 to 35 reaches throw null, which raises a
                // NullPointerException instead of returning a value.
                throw null;
        }
        return str;
    }

    public static void o(h6.e entry) {
        if (entry != null) {
            entry.toString();
        }
    }

    public static void n(Uri uri) {
        if (uri != null) {
            uri.toString();
        }
    }

    /**
     * The offset is looked up from the year and weekday of the same l, so all three inputs come
     * from one value. Negative differences also truncate toward zero: day of year 2 with offset 6
     * gives (2 - 6) / 7 + 1 = 1, the same week as day 10 with that offset, (10 - 6) / 7 + 1 = 1.
     */
    @Override
    public Integer calculate(Long l, x8.CalendarOffsets offsets) {
        // The offset is subtracted before the division by 7, and one is then added, so weeks count
        // from 1. For example, (20 - 6) / 7 + 1 = 3. The int division truncates.
        return (com.android.billingclient.api.CalendarFields.dayOfYear(l) - offsets.offset(com.android.billingclient.api.CalendarFields.year(l), com.android.billingclient.api.CalendarFields.dayOfWeek(l))) / 7 + 1;
    }

    /**
     * Inverse of b: ordinals 1 to 4 give 0, 90, 180 and 270 degrees, and any other ordinal throws
     * a NullPointerException through throw null.
     */
    public static int e(int ordinal) {
        switch (ordinal) {
            case 1:
                return 0;
            case 2:
                return 90;
            case 3:
                return 180;
            case 4:
                return 270;
            default:
                throw null;
        }
    }

    /**
     * Fixed string for each ordinal from 1 to 34, which c compares against a derived key ignoring
     * case; ordinal 35 gives "0", and any other ordinal throws through throw null.
     */
    public static String d(int ordinal) {
        String str = null;
        switch (ordinal) {
            case 1:
                str = "e214573905d30571c95cc1c6c2f687070e8e600898c9427a49df44b71618cc81";
                break;
            case 2:
                str = "778555daab4a5e0ead751cf45366200c93662d2f4bb7ecf5fe2d774906acc1a5";
                break;
            case 3:
                str = "a9aa41c77f240f438384e281dd01fdb3d9aa7fb2881d4810fa4ba20713fcfd49";
                break;
            case 4:
                str = "baa0d06e00b28b527c5f84f73213da12d420f3d9b858101da6ac49a614b71190";
                break;
            case 5:
                str = "df2b722f53e22476ad77d0517b24f14af2489d0ec359b323a4ffc43058403e01";
                break;
            case 6:
                str = "c18e6c7f9ce9dedba8a8cbb9e8b245ca0912945611282c140c549f55406a91db";
                break;
            case 7:
                str = "d52915a2594ff3f5e41445278ebdafa0683df56fb41cdfaab9644ecba67210ef";
                break;
            case 8:
                str = "bbb39450acad7c6f9972cac101043a8d6ce599b9fe77832310c4e4486c3db62b";
                break;
            case 9:
                str = "5b0307b74e96de861cd3fe6fb734d5ca914740e9308eaadad505ce654e2c73ad";
                break;
            case 10:
                str = "b8c5df6a3342d5f87d7db08263f9549c276b74ad01d70dbf12ff8a5da20d2eb8";
                break;
            case 11:
                str = "0f8b6eedac0128b2ed3b5709662b496665f4b94994ea722011bcb05854dba1a1";
                break;
            case 12:
                str = "4957751df3ad5a6954cfd868ed8f1e3a13bf2fcd15601b55c807134644e94574";
                break;
            case 13:
                str = "85026e0729d8bbf1bccc6269f9cf7ab9772b90ad5753ac29b6fa6ea96c9f977a";
                break;
            case 14:
                str = "0337a08271785f216907d68a5b6da8d8bcb39bd10cec37dd9f84db85cc80509f";
                break;
            case 15:
                str = "3d9ab0dd2e243c00f37ee0441fd1cb9846dcf74a9c896d37582107c8fe4e4a03";
                break;
            case 16:
                str = "7197a39376918d849008c03c3e5fa205c5399d749f160d2c2c537c229c852cd1";
                break;
            case 17:
                str = "0656ab3f363fc9ff34b6d5253151e7afae74ffceed7c01763d6ef09bdfc6c7e6";
                break;
            case 18:
                str = "6ce1d5a5c8c86c76fba8e2f91d51e9bc64d236058a1bc5dbeafbffb73bcbd6e0";
                break;
            case 19:
                str = "bfdc237e067ce80b93351469888bc2d2c8e255d5dc53a5d4505ce086fe01aa7b";
                break;
            case 20:
                str = "1ff00acf4d101b7d3a85ccbbbb832bf4a412e63b48c8877b1ee88c9f6840548b";
                break;
            case 21:
                str = "7608fa0fa18cdf9a3fc377c32849d300f060b8c31acdf78a6bbd1c4cc77628fa";
                break;
            case 22:
                str = "ab439837c2e5d357fc8704c8650499f1e45892880a72e20cf9d5e1bd67887e36";
                break;
            case 23:
                str = "c1958009c7d582dd3c95d7827787e463bc33ffb9e605b3a44b7a53d1e28df198";
                break;
            case 24:
                str = "52a74ae3a18de3335d4dd38c5e3d492ef5e90f99d6a18b308a55dc49c65b2da4";
                break;
            case 25:
                str = "2605f3ee718aef90f2569a596b000f7ae64572697bc99a440437ab0d9fb890ba";
                break;
            case 26:
                str = "eb25709fe1f996997985d8335012b85238395bde49e0e74d8b2f4fab38312c8e";
                break;
            case 27:
                str = "80e8316f0af99bb5d5466022fcc3467ac1faf6760a22f5192b956c095f702859";
                break;
            case 28:
                str = "a9d5eaa6f5b73f27bb4b1f623a149293e9b10a132cea57f3d23021160e86ebb3";
                break;
            case 29:
                str = "0c050a0a00dea283e931b42bf81a5ebd13b1da8a005b3d574586541e7d6080dc";
                break;
            case 30:
                str = "e8d8dbe881ffc5e474f557d70030f2519ea1e587bb6e94bce806906da0b430c9";
                break;
            case 31:
                str = "2215209153b33ad01deb80c1bdbb6bbeb873d227fcf4d306d1294da1eb0cb812";
                break;
            case 32:
                str = "bc9b945d20c41c760f74e355728463cc4f12894512a024554363801d7fe791e5";
                break;
            case 33:
                str = "0d0e355a48580a61511cf2a770f88c3902b7198273dc3c1540e60c25577add85";
                break;
            case 34:
                str = "b8ceef780f64d1f1ae5eb0b603833aa6865861702d0bdd72ac5f01fa4cd6b5e5";
                break;
            case 35:
                str = "0";
                break;
            default:
                throw null;
        }
        return str;
    }

    /**
     * The ordinals that c searches, in the order c tries them, taken from m.IntArrays.range(35).
     */
    public static int[] _values() {
        return m.IntArrays.range(35);
    }

    // Finds the ordinal whose value matches the derived key, ignoring case; 35 when none does.
    public static int c(String str) {
        // The input is first turned into a key by com.taboola.android.utils.c.d. A null or empty
        // key skips the search and goes straight to 35, because TextUtils.isEmpty treats both as
        // empty.
        String key = com.taboola.android.utils.c.d(str);
        if (!TextUtils.isEmpty(key)) {
            for (int ordinal : _values()) {
                // Both sides are lowercased before equals, so a key that differs from d's value
                // only in letter case still matches. The first matching ordinal in _values order
                // wins, and a key of "0" matches ordinal 35, the same result as no match.
                if (d(ordinal).toLowerCase().equals(key.toLowerCase())) {
                    return ordinal;
                }
            }
        }
        return 35;
    }

    /**
     * Joins prefix and b with no separator and logs the result at verbose level on c.
     */
    public static void p(String prefix, String b, IronLog c) {
        c.verbose(prefix + b);
    }

    /**
     * Appends the text that UMLogUtils.makeUrl builds from str to the caller's builder, changing
     * sb in place, and returns everything sb now holds, not only the appended part.
     */
    public static String m(String str, StringBuilder sb) {
        sb.append(UMLogUtils.makeUrl(str));
        return sb.toString();
    }

    /**
     * Ordinals 1 to 3 have names; any other ordinal gives the text "null" rather than a null
     * reference or an exception, unlike r and e.
     */
    public static String s(int ordinal) {
        switch (ordinal) {
            case 1:
                return "Correct";
            case 2:
                return "Animate";
            case 3:
                return "Wrong";
        }
        return "null";
    }

    /**
     * Same rule as s, here for ordinals 1 and 2.
     */
    public static String t(int ordinal) {
        switch (ordinal) {
            case 1:
                return "Document";
            case 2:
                return "RenderOptions";
        }
        return "null";
    }

    /**
     * Reverse lookup from an exact, case-sensitive name to ordinals 1 to 5. A null name throws
     * NullPointerException with "Name is null", and any other name, including a lowercase
     * spelling, throws IllegalArgumentException that names it.
     */
    public static int u(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("SPRITZ")) {
            return 1;
        }
        if (name.equals("TONAL_SPOT")) {
            return 2;
        }
        if (name.equals("VIBRANT")) {
            return 3;
        }
        if (name.equals("EXPRESSIVE")) {
            return 4;
        }
        if (name.equals("CONTENT")) {
            return 5;
        }
        throw new IllegalArgumentException("No enum constant com.android.systemui.monet.Style." + name);
    }

    /**
     * Appends the decimal form of i to str, so "id" and 7 give "id7".
     */
    public static String k(String str, int i) {
        return str + i;
    }

    public static String l(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * The message and cause go only to zzbzt.zzh. The RemoteException is new, carries neither of
     * them, and is returned rather than thrown, so the caller decides whether to throw it.
     */
    public static RemoteException h(String message, Throwable cause) {
        zzbzt.zzh(message, cause);
        return new RemoteException();
    }

    /**
     * Creates a libGDX StringBuilder with i as its initial capacity and the character c already
     * appended; i sets room, not content.
     */
    public static com.badlogic.gdx.utils.StringBuilder i(int i, char c) {
        com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder(i);
        sb.append(c);
        return sb;
    }

    /**
     * The binder must be read before recycle, because recycle hands the Parcel back to the
     * platform pool; the caller must not use the Parcel afterwards.
     */
    public static IObjectWrapper j(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }
}
