// Stand-in for the Taboola SDK (not served here): what a content unit tells the app.
package com.taboola.android.listeners;

/** How a unit's fetch ended and what the user did with it; each does nothing unless overridden. */
public abstract class TBLClassicListener {

    public void onAdReceiveFail(String error) {
    }

    public void onAdReceiveSuccess() {
    }

    public boolean onItemClick(String placement, String itemId, String clickUrl, boolean organic, String customData) {
        return true;
    }

    public void onUpdateContentCompleted() {
    }

    public void onResize(int height) {
    }

    public void onTaboolaWidgetOnTop() {
    }

    public void onEvent(int actionType, String data) {
    }
}
