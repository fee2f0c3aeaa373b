// Stand-in for the IronSource SDK (not served here).
package com.ironsource;

public final class h6 {
    /** One entry of its event log. */
    public static final class e {
    }
}
