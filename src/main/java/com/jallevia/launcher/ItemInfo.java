package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Intent;

/**
 * An item the launcher shows: an app, shortcut, folder or widget, and where it stands.
 */
public class ItemInfo {
    /** Items on the workspace; -101 is the dock. */
    public static final long CONTAINER_DESKTOP = -100;

    /**
     * Stays -1 until the item is given an id.
     */
    public long id = -1;
    public int itemType;
    public long container = CONTAINER_DESKTOP;
    public long screenId;
    public int cellX;
    public int cellY;
    /**
     * Spans count cells; a new item takes one cell each way.
     */
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    public ComponentName componentName;
    public CharSequence title;

    /** The intent that launches the item, null for items that launch nothing. */
    public Intent getIntent() {
        // Subclasses that launch something override this, and callers must handle null.
        return null;
    }
}
