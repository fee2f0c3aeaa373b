// Stand-in for the IAB Open Measurement SDK (not served here).
package com.iab.omid.library.taboola.adsession;

public enum ImpressionType {
    /**
     * OMID defines more impression types.
     */
    DEFINED_BY_JAVASCRIPT
}
