/*
 * Tile for GPS that only shows the state; a tap opens the location source settings instead of
 * switching. bindIcon draws the icon from whether the GPS provider is enabled and watches
 * location_providers_allowed. On a change, the observer, which has no handler, posts a
 * GpsIconUpdater to the main looper so the icon is set on the main thread. refresh unregisters the
 * observer.
 */
package app.switches;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.model.x.launcher.R;

import app.switchwidget.SwitchPermissionBase;

public final class GpsSwitch extends SwitchPermissionBase {
    /**
     * Package-private so that GpsIconUpdater can read icon, iconIds and manager.
     */
    ImageView icon;
    int[] iconIds;
    private ContentObserver observer;
    final LocationManager manager;

    public GpsSwitch(Activity activity) {
        super(activity);
        this.iconIds = new int[]{R.drawable.switch_gps_off, R.drawable.switch_gps_on};
        // With a null handler, onChange is not delivered on the main thread, so the icon update is
        // posted to the main looper.
        this.observer = new ContentObserver(null) {
            public final void onChange(boolean selfChange) {
                super.onChange(selfChange);
                Looper mainLooper = GpsSwitch.this.getActivity().getMainLooper();
                new Handler(mainLooper).post(new GpsIconUpdater(GpsSwitch.this));
            }
        };
        this.manager = (LocationManager) activity.getSystemService("location");
        this.label = activity.getResources().getString(R.string.switch_gpsswitch);
    }

    public final String getTitle() {
        return this.label;
    }

    public final void start() {
    }

    public final void bindIcon(ImageView iv) {
        this.icon = iv;
        // Starts with the icon of the GPS provider's current state.
        iv.setImageResource(this.iconIds[this.manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0]);
        // notifyForDescendants is false, so only changes to that exact URI trigger updates.
        getActivity().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"), false, this.observer);
    }

    public final void refresh() {
        if (this.observer != null) {
            getActivity().getContentResolver().unregisterContentObserver(this.observer);
        }
    }

    public final void stop() {
        Intent intent = new Intent();
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        intent.addFlags(268435456);
        getActivity().startActivity(intent);
    }
}
