package com.jallevia.widget.freestyle.util;

import android.content.ComponentName;

/** An app chosen for the free-style widget and its slot on the outline. */
public final class FreeStyleAppInfo {
    public final ComponentName componentName;
    /**
     * Saved before the colon in FreeStyleUtils' "slot:component;" entries.
     */
    public final int position;

    public FreeStyleAppInfo(ComponentName componentName, int position) {
        this.componentName = componentName;
        this.position = position;
    }
}
