package app.switches;

import android.location.LocationManager;

/**
 * Main-thread runnable that sets the GPS icon to the GPS provider's state when it was made.
 */
final class GpsIconUpdater implements Runnable {
    final int iconIndex;
    final GpsSwitch owner;

    GpsIconUpdater(GpsSwitch gpsSwitch) {
        this.owner = gpsSwitch;
        this.iconIndex = gpsSwitch.manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
    }

    public final void run() {
        this.owner.icon.setImageResource(this.owner.iconIds[this.iconIndex]);
    }
}
