package com.jallevia.launcher;

/**
 * The drop target that removes or uninstalls what is dropped on it; sMode says which.
 */
public final class DeleteDropTarget {
    public static final int MODE_REMOVE = 0;
    public static final int MODE_UNINSTALL = 1;
    /**
     * This is static and mutable, so one mode is shared by every user of the class.
     */
    public static int sMode = MODE_REMOVE;
}
