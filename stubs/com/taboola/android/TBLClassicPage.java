// Stand-in for the Taboola SDK (not served here): a page of content units.
package com.taboola.android;

import com.taboola.android.listeners.TBLClassicListener;

/** A page of the app; each unit added to it shows the service's content for a placement. */
public final class TBLClassicPage {
    final String pageUrl;
    final String pageType;

    TBLClassicPage(String pageUrl, String pageType) {
        this.pageUrl = pageUrl;
        this.pageType = pageType;
    }

    public void addUnitToPage(TBLClassicUnit unit, String placement, String mode, int placementType, TBLClassicListener listener) {
        // Placement, mode and type are ignored here; Taboola's SDK uses them.
        unit.listener = listener;
    }
}
