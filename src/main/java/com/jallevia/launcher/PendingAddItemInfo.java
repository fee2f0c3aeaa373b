package com.jallevia.launcher;

import com.jallevia.launcher.compat.UserHandleCompat;

/**
 * An item being added to the workspace, before it has a place.
 */
public class PendingAddItemInfo extends ItemInfo {
    /**
     * The user profile the pending item is added for.
     */
    public UserHandleCompat user;
}
