/*
 * Tile that cycles screen brightness through low, middle, high and automatic. getState maps the
 * system brightness mode and level to an index from 0 to 3 that also indexes iconIds. A content
 * observer on both settings redraws the icon, and refresh unregisters it. stop needs
 * write-settings permission and steps the index 0 to 1 to 2 to 3 and back to 0, and setState
 * writes the mode and level, notifies observers and adjusts this window's brightness.
 */
package app.switches;

import android.app.Activity;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.model.x.launcher.R;

import app.switchwidget.SwitchPermissionBase;

public final class BrightnessSwitch extends SwitchPermissionBase {
	private ImageView icon;
	private int[] iconIds = { R.drawable.switch_brightness_low, R.drawable.switch_brightness_middle, R.drawable.switch_brightness_high, R.drawable.switch_brightness_auto };
	/**
	 * new Handler() binds to the looper of the thread that builds the switch, so onChange runs
	 * there.
	 */
	private ContentObserver observer = new ContentObserver(new Handler()) {
		@Override
		public final void onChange(boolean selfChange) {
			// An index outside 0 to 3 leaves the icon unchanged.
			switch (getState()) {
			case 0:
				setIcon(0);
				break;
			case 1:
				setIcon(1);
				break;
			case 2:
				setIcon(2);
				break;
			case 3:
				setIcon(3);
				break;
			}
		}
	};

	public BrightnessSwitch(Activity activity) {
		super(activity);
		label = activity.getResources().getString(R.string.switch_brightnessswitch);
	}

	@Override
	public final String getTitle() {
		return label;
	}

	@Override
	public final void start() {
	}

	@Override
	public final int getState() {
		// Automatic mode (mode 1) leaves brightness at -1, which maps to 3. Manual levels map by
		// value, so the 64, 128 and 192 written by setState give 0, 1 and 2. A missing setting
		// falls back to the base state.
		try {
			int brightness = -1;
			if (Settings.System.getInt(getActivity().getContentResolver(),
					"screen_brightness_mode") != 1) {
				brightness = Settings.System.getInt(getActivity()
						.getContentResolver(), "screen_brightness");
			}
			// 3 = automatic, 0 = low, 1 = middle, 2 = high
			if (brightness < 0) {
				return 3;
			} else if (brightness <= 96) {
				return 0;
			} else if (brightness <= 160) {
				return 1;
			} else if (brightness > 160) {
				return 2;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return super.getState();
	}

	@Override
	public final void bindIcon(ImageView iv) {
		icon = iv;
		iv.setImageResource(iconIds[getState()]);
		// Both the level and the mode are watched, so switching to automatic also redraws the
		// icon.
		getActivity().getContentResolver().registerContentObserver(
				Settings.System.getUriFor("screen_brightness"), true, observer);
		getActivity().getContentResolver().registerContentObserver(
				Settings.System.getUriFor("screen_brightness_mode"), true,
				observer);
	}

	@Override
	public final void refresh() {
		getActivity().getContentResolver().unregisterContentObserver(observer);
	}

	@Override
	public final void stop() {
		// Without write-settings permission, stop returns before reading the state.
		if (!checkWriteSettings()) {
			return;
		}
		switch (getState()) {
		case 0:
			setState(1);
			break;
		case 1:
			setState(2);
			break;
		case 2:
			setState(3);
			break;
		case 3:
			setState(0);
		// From 3 the cycle wraps to 0, which also turns automatic mode off.
		default:
			break;
		}
		return;
	}

	@Override
	public final void setState(int state) {
		// Only states 0 and 3 write the mode; in the stop cycle, 1 and 2 follow state 0, which has
		// already set manual mode.
		int value = 0;
		switch (state) {
		case 0:
			Settings.System.putInt(getActivity().getContentResolver(),
					"screen_brightness_mode", 0);
			value = 64;
			break;
		case 1:
			value = 128;
			break;
		case 2:
			value = 192;
			break;
		case 3:
			Settings.System.putInt(getActivity().getContentResolver(),
					"screen_brightness_mode", 1);
			// Automatic mode still writes a level of 1 before handing control to the system.
			value = 1;
			break;
		default:
			value = 1;
			break;
		}
		Settings.System.putInt(getActivity().getContentResolver(),
				"screen_brightness", value);
		Uri uri = Settings.System.getUriFor("screen_brightness");
		// notifyChange also reaches the observer above, which redraws the icon.
		getActivity().getContentResolver().notifyChange(uri, null);
		if (!(TextUtils.equals(Build.BRAND, "samsung") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
			WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
			// Applies to this window immediately; example: 128 / 255 is about 0.50. Auto hands the
			// window back to the system brightness. Skipped on samsung at API 19 and above.
			lp.screenBrightness = state == 3 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : (float) value / 255.0F;
			getActivity().getWindow().setAttributes(lp);
		}
		super.setState(state);
	}

	public final void setIcon(int index) {
		this.icon.setImageResource(iconIds[index]);
		return;
	}

}
