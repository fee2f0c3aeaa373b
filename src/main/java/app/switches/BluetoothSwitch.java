/*
 * Tile for the Bluetooth adapter. bindIcon draws the icon from the default adapter and registers a
 * receiver for adapter state changes that redraws it, and refresh unregisters it. stop computes
 * the opposite state and, when permission allows, enables or disables the adapter directly.
 * Without permission on Marshmallow and later, it shows a dialog whose confirm button hands this
 * switch to ActionClickListener with code 4. A device with no adapter shows the off icon, and stop
 * returns without changing anything.
 */
package app.switches;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.model.x.launcher.R;
import app.switchwidget.ActionClickListener;
import com.jallevia.launcher.Utilities;

import app.switchwidget.SwitchPermissionBase;
import helper.FeatureFlags;

public final class BluetoothSwitch extends SwitchPermissionBase {
	private ImageView icon;
	private int[] iconIds = { R.drawable.switch_bluetooth_off, R.drawable.switch_bluetooth_on};
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public final void onReceive(Context context, Intent intent) {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// No adapter counts as off (0); otherwise the icon follows isEnabled.
			setIcon(adapter == null ? 0 : adapter.isEnabled() ? 1 : 0);
		}
	};

	public BluetoothSwitch(Activity activity) {
		super(activity);
		label = activity.getResources().getString(R.string.switch_bluetoothswitch);
	}

	@Override
	public final String getTitle() {
		return label;
	}

	@Override
	public final void start() {
	}

	@Override
	public final void bindIcon(ImageView iv) {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		int currIcon = bluetoothAdapter == null ? 0 : bluetoothAdapter.isEnabled() ? 1 : 0;
		this.icon = iv;
		iv.setImageResource(iconIds[currIcon]);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		getActivity().registerReceiver(this.receiver, filter);
	}

	@Override
	public final void refresh() {
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public final void stop() {
		BluetoothAdapter currentAdapter = BluetoothAdapter.getDefaultAdapter();
		// The target is the opposite of the current state: enabled gives 0 (turn off), and
		// disabled or no adapter gives 1.
		int state = (currentAdapter == null ? false : currentAdapter.isEnabled()) ? 0 : 1;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			return;
		}
		// Permission counts as granted when the flag doesn't require it, or the check grants it.
		boolean hasPermission = !FeatureFlags.needBluetoothPermission
				|| androidx.appcompat.widget.BluetoothPermission.check(getActivity()) == PackageManager.PERMISSION_GRANTED;
		if (hasPermission) {
			if (state == 1) {
				adapter.enable();
			} else {
				adapter.disable();
			}
		} else if (Utilities.ATLEAST_MARSHMALLOW) {
			// ask the user to grant the bluetooth permission first
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
			builder.setTitle(R.string.access_bluetooth_permission_tip)
				.setPositiveButton(R.string.got_it, new ActionClickListener(this, 4))
				.setNegativeButton(R.string.later, null);
			// Rounds the dialog corners to card_round_corner when the builder's background is a
			// MaterialShapeDrawable.
			Drawable background = builder.getBackground();
			if (background instanceof MaterialShapeDrawable) {
				((MaterialShapeDrawable) background)
						.setCornerSize(getActivity().getResources().getDimension(R.dimen.card_round_corner));
			}
			builder.show();
		}
		// Runs after both the toggle path and the permission-dialog path; only a missing adapter
		// returns before it.
		super.setState(state);
	}

	/**
	 * Requires bindIcon first, which sets icon.
	 */
	public final void setIcon(int index) {
		icon.setImageResource(iconIds[index]);
		return;
	}

}
