package app.switches;

/**
 * Main-thread runnable that sets the GPS icon; the index is always 0, so it always shows off.
 */
final class GpsIconUpdater implements Runnable {
    final int iconIndex;
    final GpsSwitch owner;

    GpsIconUpdater(GpsSwitch gpsSwitch) {
        this.owner = gpsSwitch;
        this.iconIndex = 0;
    }

    public final void run() {
        this.owner.icon.setImageResource(this.owner.iconIds[this.iconIndex]);
    }
}
