package com.jallevia.launcher;

/**
 * A recommended app that is not installed; tapping it opens its store page.
 */
public class SuggestAppInfo extends AppInfo {
    public int infoType;
    /**
     * The store address opened when the suggestion is tapped.
     */
    public String mMarketUrl;
}
