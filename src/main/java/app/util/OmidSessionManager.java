/*
 * Manages Open Measurement sessions for ad WebViews: activate must succeed before startAdSession
 * does anything, since it sets the active flag and creates the partner once. Each startAdSession
 * finishes the current session and starts a new one registered on the given WebView, so at most
 * one session per manager is live. All event owners are JavaScript, so this class fires no events
 * itself and only starts and finishes sessions.
 */
package app.util;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.iab.omid.library.taboola.Omid;
import com.iab.omid.library.taboola.adsession.AdSession;
import com.iab.omid.library.taboola.adsession.AdSessionConfiguration;
import com.iab.omid.library.taboola.adsession.AdSessionContext;
import com.iab.omid.library.taboola.adsession.CreativeType;
import com.iab.omid.library.taboola.adsession.ImpressionType;
import com.iab.omid.library.taboola.adsession.Owner;
import com.iab.omid.library.taboola.adsession.Partner;
import com.taboola.android.utils.TBLSdkDetailsHelper;
import com.taboola.android.utils.f_2;

public final class OmidSessionManager {
    private Partner mPartner;

    private AdSession mAdSession;

    /**
     * Stays false until activate succeeds; a throw from Omid.activate leaves the previous value.
     */
    private boolean mIsOMActive;

    public final void startAdSession(WebView webView) {
        if (mIsOMActive) {
            try {
                finishAdSession();

                // If createAdSession throws or returns null, mAdSession stays null because the old
                // session was already finished.
                mAdSession = createAdSession(webView);
            } catch (Exception ignored) {}

        } else {
            f_2.j("c","OmSDK is not active");
        }
    }

    @Nullable
    private AdSession createAdSession(WebView webView) {
        AdSession adSession = null;
        try {
            AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(mPartner, webView, "", "");

            AdSessionConfiguration adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.DEFINED_BY_JAVASCRIPT,
                    ImpressionType.DEFINED_BY_JAVASCRIPT,
                    Owner.JAVASCRIPT,
                    Owner.JAVASCRIPT,
                    false);

            adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);

            adSession.registerAdView(webView);
            adSession.start();

            f_2.a("c","create AdSession: " + adSession.getAdSessionId());
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is handled here, returning null; other exceptions
            // reach startAdSession, which swallows them.
            f_2.c("c", e.getMessage(), e);
        }

        return adSession;
    }

    public final void finishAdSession() {
        if (mAdSession != null) {
            f_2.a("c","finish AdSession: " + mAdSession.getAdSessionId());

            mAdSession.finish();
            // Clearing the field makes repeated calls do nothing.
            mAdSession = null;
        }
    }

    public final void activate(@Nullable Context context) {
        try {
            if (context == null) {
                // ContextHolder's context is null until setContext has been called.
                context = ContextHolder.getInstance().getContext();
            }

            Omid.activate(context);
            mIsOMActive = Omid.isActive();

            if (!mIsOMActive) {
                f_2.b("c", "Open Measurement SDK not activated!");
                // When inactive no partner is created, and startAdSession only logs.
                return;
            }

            if (mPartner == null) {
                mPartner = Partner.createPartner("Taboola", TBLSdkDetailsHelper.getAppVersion(context));
            }

        } catch (Exception e) {
            f_2.c("c", e.getMessage(), e);
        }
    }
}
