// Stand-in for the IronSource SDK (not served here).
package com.ironsource;

public final class kc {
    /** Told when the SDK's UI is ready. */
    public interface b {
        void onUIReady();
    }
}
