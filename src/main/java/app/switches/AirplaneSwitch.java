/*
 * Quick-settings tile for airplane mode built on SwitchPermissionBase. bindIcon draws the icon
 * from the global AIRPLANE_MODE_ON value and registers a receiver for airplane-mode broadcasts
 * that redraws it, and refresh unregisters that receiver. stop toggles the mode by calling
 * setState with the opposite value, which writes the global setting and broadcasts the change,
 * opening the wireless settings screen when either step throws.
 */
package app.switches;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.ImageView;

import com.model.x.launcher.R;

import app.switchwidget.SwitchPermissionBase;

public final class AirplaneSwitch extends SwitchPermissionBase {
	private ImageView icon;
	private int[] iconIds = { R.drawable.switch_air_off, R.drawable.switch_air_on};
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Reads the setting again instead of the broadcast extra; a value other than 0 or 1
			// leaves the icon unchanged.
			int state = getState();
			switch (state) {
			case 0:
				setIcon(0);
				break;
			case 1:
				setIcon(1);
				break;
			}
			return;
		}
	};

	public AirplaneSwitch(Activity activity) {
		super(activity);
		label = activity.getResources().getString(R.string.switch_airplaneswitch);
	}

	@Override
	public final String getTitle() {
		return label;
	}

	@Override
	public final void start() {
	}

	/**
	 * Returns AIRPLANE_MODE_ON as read; a missing or unparsable value counts as off (0).
	 */
	@SuppressWarnings("deprecation")
	public final int getState() {
		ContentResolver resolver = getActivity().getContentResolver();
		try {
			return Integer.parseInt(Settings.Global.getString(resolver, Settings.Global.AIRPLANE_MODE_ON));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public final void bindIcon(ImageView iv) {
		icon = iv;
		int state = getState();
		// State 0 picks the off icon and state 1 the on icon.
		iv.setImageResource(iconIds[state]);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.AIRPLANE_MODE");
		getActivity().registerReceiver(receiver, filter);
	}

	public final void refresh() {
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public final void stop() {
		int currentState = getState();
		switch (currentState) {
		case 0:
			setState(1);
			break;
		case 1:
			setState(0);
			break;
		default:
			break;
		}
	}

	@Override
	public final void setState(int state) {
		// The base state is updated before the write is tried, so it changes even when the
		// fallback screen opens.
		super.setState(state);
		Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
		// The extra carries the new mode as a boolean, true for state 1.
		intent.putExtra("state", state == 1);
		try {
			// If the global setting or the broadcast is refused, the wireless settings screen
			// opens so the user can switch it manually.
			Settings.Global.putInt(getActivity().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, state);
			getActivity().sendBroadcast(intent);
		} catch (Exception e) {
			getActivity().startActivity(new Intent("android.settings.WIRELESS_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * Needs bindIcon to have run first, since that is where icon is set.
	 */
	public final void setIcon(int index) {
		icon.setImageResource(iconIds[index]);
		return;
	}

}
