package com.jallevia.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

import com.jallevia.launcher.compat.UserHandleCompat;

/**
 * An app shortcut on the workspace or in a folder.
 */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    /** The icon shown for the shortcut. */
    public Bitmap mIcon;
    public UserHandleCompat user;

    /**
     * Leaves intent, icon and user null until set.
     */
    public ShortcutInfo() {
    }

    public ShortcutInfo(Bitmap icon, UserHandleCompat user, Intent intent) {
        this.mIcon = icon;
        this.user = user;
        this.intent = intent;
    }

    @Override
    public Intent getIntent() {
        // Returns the field as is, so it is null for a shortcut made with the empty constructor.
        return intent;
    }
}
