package com.jallevia.launcher;

/**
 * The grid the launcher lays out for this device.
 */
public class DynamicGrid {
    private final DeviceProfile mProfile;

    /**
     * Package-private, so only classes of this package create the grid, always around one given
     * profile.
     */
    DynamicGrid(DeviceProfile profile) {
        mProfile = profile;
    }

    public DeviceProfile getDeviceProfile() {
        return mProfile;
    }
}
