package com.jallevia.launcher;

/**
 * Sizes that follow from the device's screen.
 */
public class DeviceProfile {
    /** The size of the desktop's icon labels, in sp. */
    public final float desktopTextSize;
    /** The largest folder grid. */
    public int folderNumRows = 4;
    public int folderNumColumns = 3;

    DeviceProfile(float desktopTextSize) {
        this.desktopTextSize = desktopTextSize;
    }
}
