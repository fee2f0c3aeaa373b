// Stand-in for the IronSource SDK (not served here): its logger, one instance per area.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API, CALLBACK, ADAPTER_API, INTERNAL;

    public void verbose(String message) { Log.v("IronSource " + name(), message); }

    public void info(String message) { Log.i("IronSource " + name(), message); }
}
