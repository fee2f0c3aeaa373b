// Stand-in for the IAB Open Measurement SDK (not served here): a session's id and state.
package com.iab.omid.library.taboola.adsession;

import android.view.View;

import java.util.UUID;

public final class AdSession {
    private final String id = UUID.randomUUID().toString();
    private View adView;
    private boolean started;
    private boolean finished;

    /**
     * Unlike the OM SDK, which throws if Omid has not been activated, this stub never checks
     * activation.
     */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) throw new IllegalArgumentException("AdSession needs a configuration and a context");
        return new AdSession();
    }

    public void registerAdView(View view) {
        if (!finished) adView = view;
    }

    public void start() {
        if (!finished) started = true;
    }

    public void finish() {
        finished = true;
        adView = null;
    }

    public String getAdSessionId() {
        return id;
    }
}
