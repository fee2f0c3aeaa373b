package com.jallevia.launcher;

import android.content.ComponentName;

/**
 * An item the launcher shows: an app, shortcut, folder or widget.
 */
public class ItemInfo {
    public ComponentName componentName;
    public CharSequence title;
}
