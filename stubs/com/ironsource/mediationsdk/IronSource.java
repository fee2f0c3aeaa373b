// Stand-in for the IronSource SDK (not served here).
package com.ironsource.mediationsdk;

public final class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, BANNER
    }
}
