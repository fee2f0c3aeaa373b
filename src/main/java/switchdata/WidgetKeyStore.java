package switchdata;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The four tiles of each switch widget (by its workspace item id), in order.
 */
public final class WidgetKeyStore {
    /** The tiles a new switch widget shows. */
    public static final String DEFAULT_KEYS = "airplane;bluetooth;brightness;gps";

    private static String key(int widgetId) {
        return "switch_keys_" + widgetId;
    }

    /**
     * An unsaved widget gets DEFAULT_KEYS. A saved empty string gives a list of one empty name,
     * not an empty list.
     */
    public static ArrayList loadKeys(int widgetId, Context context) {
        String keys = context.getSharedPreferences("switch_widget_pref", Context.MODE_PRIVATE).getString(key(widgetId), DEFAULT_KEYS);
        return new ArrayList<>(Arrays.asList(keys.split(";")));
    }

    /**
     * Tile names must not contain ';', the separator loadKeys splits on.
     */
    public static void saveKeys(int widgetId, Context context, ArrayList<String> keys) {
        context.getSharedPreferences("switch_widget_pref", Context.MODE_PRIVATE).edit()
                .putString(key(widgetId), TextUtils.join(";", keys)).apply();
    }
}
