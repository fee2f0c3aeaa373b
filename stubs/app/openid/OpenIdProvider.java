// Stand-in for the device's OAID (open anonymous device id) service, which this host has none of:
// the service is found unsupported and gives no id.
package app.openid;

import android.content.Context;

public final class OpenIdProvider {
    private static final OpenIdProvider INSTANCE = new OpenIdProvider();

    /** The id this app is known by to the service. */
    public String appId;

    private final OptionalValue supported = new OptionalValue();

    public static OpenIdProvider getInstance() {
        return INSTANCE;
    }

    /** Whether the device's OAID service answers; asked once unless refresh. */
    public boolean isSupported(Context context, boolean refresh) {
        if (refresh || !supported.hasValue()) {
            supported.flag = false;
        }
        return supported.getFlag();
    }

    /** The device's OAID, null where the service is unsupported. */
    public String fetchOpenId(Context context, String appId) {
        ValueData data = new ValueData();
        data.code = isSupported(context, false) ? 0 : -1;
        return data.value;
    }
}
