package com.jallevia.launcher;

import com.jallevia.slidingmenu.lib.SlidingMenu;

/**
 * An activity that shows launcher content, and the launcher parts it has.
 */
public interface ActivityContext {
    /**
     * The interface sets no rule on null or on when each part exists.
     */
    DeviceProfile getDeviceProfile();

    DragController getDragController();

    DragLayer getDragLayer();

    SlidingMenu getSlidingMenu();

    Workspace getWorkspace();
}
