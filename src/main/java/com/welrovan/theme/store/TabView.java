package com.welrovan.theme.store;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page of the store that is a view rather than a fragment: the host creates it
 * (initContent), shows and hides it, and destroys it with the store.
 */
public abstract class TabView extends FrameLayout {
    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The host calls this once after creating the page. It forwards to onCreate, which subclasses
     * override.
     */
    public void initContent(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onShow() {
    }

    /**
     * This is protected, yet the host in this package calls it when another tab is shown.
     */
    protected void onHide() {
    }

    public void refresh() {
    }

    public void onDestroy() {
    }

    public void setAppliedPackage(String packageName) {
    }
}
