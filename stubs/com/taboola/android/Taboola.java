// Stand-in for the Taboola SDK (a news and ad service, not served here): its entry point.
package com.taboola.android;

/** Hands out the pages whose units show the service's content. */
public final class Taboola {

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
