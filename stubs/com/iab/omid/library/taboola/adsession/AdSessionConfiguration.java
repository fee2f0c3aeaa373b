// Stand-in for the IAB Open Measurement SDK (not served here).
package com.iab.omid.library.taboola.adsession;

public final class AdSessionConfiguration {
    final Owner impressionOwner;

    private AdSessionConfiguration(Owner impressionOwner) {
        this.impressionOwner = impressionOwner;
    }

    /**
     * Every argument but impressionOwner is ignored here, while the OM SDK also rejects null
     * creative and impression types.
     */
    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
            Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        if (impressionOwner == null) throw new IllegalArgumentException("Impression owner is null");
        return new AdSessionConfiguration(impressionOwner);
    }
}
