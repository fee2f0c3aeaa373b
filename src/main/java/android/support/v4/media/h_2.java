/*
 * Holds null-guarded helpers for many platform and library types, a lookup from ordinals 1 to 3 to
 * stage names, and small string and integer helpers. The methods share no state.
 */
package android.support.v4.media;

import android.view.ViewParent;

import com.bumptech.glide.load.ImageHeaderParser;
import com.da.config.AdConfig;
import com.da.config.ConfigItem;
import com.ironsource.mediationsdk.IronSource;
import com.weather.widget.data.WeatherInfo;
import com.jallevia.launcher.Launcher;

import java.net.URL;

public final class h_2 {
    public static void d(MediaBrowserCompat.ConnectionCallback callback) {
        if (callback != null) {
            callback.toString();
        }
    }

    public static void e(ViewParent parent) {
        if (parent != null) {
            parent.toString();
        }
    }

    public static void f(ImageHeaderParser.ImageType _type) {
        if (_type != null) {
            _type.toString();
        }
    }

    public static void g(AdConfig _config) {
        if (_config != null) {
            _config.toString();
        }
    }

    public static void h(ConfigItem _config) {
        if (_config != null) {
            _config.toString();
        }
    }

    public static void i(IronSource.AD_UNIT unit) {
        if (unit != null) {
            unit.toString();
        }
    }

    public static void j(WeatherInfo _info) {
        if (_info != null) {
            _info.toString();
        }
    }

    public static void k(Launcher.State state) {
        if (state != null) {
            state.toString();
        }
    }

    public static void l(URL url) {
        if (url != null) {
            url.toString();
        }
    }

    /**
     * Ordinals outside 1 to 3 give the text "null" rather than throwing.
     */
    public static String m(int ordinal) {
        switch (ordinal) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "SWITCH_TO_SOURCE_SERVICE";
            case 3:
                return "DECODE_DATA";
            default:
                return "null";
        }
    }

    /**
     * Joins the four strings in order. A null str throws NullPointerException from the
     * StringBuilder constructor, while null later arguments append the text "null".
     */
    public static String b(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    /**
     * Returns a new builder that starts with _error and is still open for the caller to extend.
     */
    public static StringBuilder c(String _error) {
        return new StringBuilder().append(_error);
    }

    /**
     * Multiplies before dividing, so 10, 3, 4, 1 gives 30 / 4 + 1 = 8 with the fraction dropped. A
     * _den of 0 throws ArithmeticException, and a large product overflows int before the division.
     */
    public static int a(int _total, int _num, int _den, int _offset) {
        return ((_total * _num) / _den) + _offset;
    }
}
