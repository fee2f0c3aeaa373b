/*
 * Tile that toggles the device-wide master auto-sync flag through ContentResolver and draws the
 * off or on icon from it; no listener is registered, so the icon changes only in bindIcon and
 * stop.
 */
package app.switches;

import android.app.Activity;
import android.content.ContentResolver;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.model.x.launcher.R;

import app.switchwidget.SwitchPermissionBase;
import prefs.LauncherPrefs;

public final class AutoSyncSwitch extends SwitchPermissionBase {
	private ImageView icon;
	private int[] iconIds = { R.drawable.switch_sync_off, R.drawable.switch_sync_on };

	public AutoSyncSwitch(Activity activity) {
		super(activity);
		label = activity.getResources().getString(R.string.switch_autosyncswitch);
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
		icon = iv;
		int state = ContentResolver.getMasterSyncAutomatically() ? 1 : 0;
		iv.setImageResource(iconIds[state]);
	}

	@Override
	public final void refresh() {
	}

	@Override
	public final void stop() {
		Activity activity = getActivity();
		// Shows the explanatory toast only on the first toggle, then clears pref_first_AUTOSYNC
		// through LauncherPrefs under its default name.
		if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_first_AUTOSYNC", true)) {
			Toast.makeText(getActivity(), "Auto sync data to your phone's cloud account", Toast.LENGTH_LONG).show();
			LauncherPrefs.getInstance(getActivity()).putBoolean(LauncherPrefs.getDefaultName(getActivity()),"pref_first_AUTOSYNC", false);
		}
		// Flips the current flag, so on gives 0 and off gives 1; that one index both sets sync and
		// picks the icon.
		int currIcon = ContentResolver.getMasterSyncAutomatically() ? 1 : 0;
		if (currIcon == 1) {
			currIcon = 0;
		} else {
			currIcon = 1;
		}
		ContentResolver.setMasterSyncAutomatically(currIcon == 1);
		icon.setImageResource(iconIds[currIcon]);
		super.setState(currIcon);
	}
}
