package com.jallevia.launcher;

/**
 * Sizes that follow from the device's screen.
 */
public class DeviceProfile {
    /** The size of the desktop's icon labels, in sp. */
    public final float desktopTextSize;

    DeviceProfile(float desktopTextSize) {
        this.desktopTextSize = desktopTextSize;
    }
}
