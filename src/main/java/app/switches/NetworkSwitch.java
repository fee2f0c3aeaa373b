/*
 * Tile for mobile data. getState reports whether network type 0 is connected, and a
 * connectivity-change receiver registered in bindIcon redraws the icon from it until refresh
 * unregisters it. stop flips that state and calls setMobileDataEnabled by reflection on the
 * ConnectivityManager, opening the data roaming settings screen when the call fails.
 */
package app.switches;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.model.x.launcher.R;

import app.switchwidget.SwitchPermissionBase;

import java.lang.reflect.Method;

public final class NetworkSwitch extends SwitchPermissionBase {
    private ConnectivityManager connectivityManager;
    private ImageView icon;
    private int[] iconIds = {R.drawable.switch_network_off, R.drawable.switch_network_on};
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public final void onReceive(Context context, Intent intent) {
            setIcon(getState());
        }
    };

    public final void stop() {
        // The target is the opposite of the connection state: connected gives 0, and anything else
        // gives 1.
        int currIcon = getState();
        if (currIcon == 1) {
            currIcon = 0;
        } else {
            currIcon = 1;
        }
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService("connectivity");
        try {
            // hidden API, falls back to the system settings screen when unavailable
            Method method = cm.getClass().getMethod("setMobileDataEnabled", new Class[]{Boolean.TYPE});
            Object[] objArr = new Object[1];
            // Reflection takes the argument boxed in an Object array; true enables data.
            objArr[0] = currIcon == 1;
            method.invoke(cm, objArr);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing method, a refused call and any other failure all end here; the base state
            // is not updated on either path.
            getActivity().startActivity(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
        }
    }

    public NetworkSwitch(Activity activity) {
        super(activity);
        this.connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
        this.label = activity.getResources().getString(R.string.switch_apnswitch);
    }

    public final String getTitle() {
        return this.label;
    }

    public final void start() {
    }

    public final int getState() {
        try {
            // A null result or an exception both end in the catch and read as 0.
            return this.connectivityManager.getNetworkInfo(0).isConnected() ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final void bindIcon(ImageView iv) {
        this.icon = iv;
        iv.setImageResource(this.iconIds[getState()]);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(this.receiver, filter);
    }

    public final void refresh() {
        getActivity().unregisterReceiver(this.receiver);
    }

    /**
     * Requires bindIcon first, which sets icon.
     */
    public final void setIcon(int currIcon) {
        this.icon.setImageResource(this.iconIds[currIcon]);
    }
}
