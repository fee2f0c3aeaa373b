/*
 * Settings screen for security and privacy. It loads the security XML and wires click listeners
 * for the unlock pattern, locked apps, hidden apps and guest-mode hidden apps. Its three premium
 * switches get LauncherSetting's prime click handling while AppUtil reports the feature locked,
 * and only the prime layout once it is unlocked. The fingerprint option is removed below
 * Marshmallow and shown off when no fingerprint is enrolled. Results from the screens it opens
 * come back through onActivityResult, which either stores the chosen apps as strings in the
 * launcher preferences or chains on to the next picker.
 */
package com.jallevia.launcher.setting.pref;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.jallevia.launcher.ChoseAppsActivity;
import com.jallevia.launcher.LauncherSetting;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.hide.HideAppsShowActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AppUtil;

import prefs.LauncherPrefs;

public class CommonSecurityAndPrivacyPrefActivity extends BaseSettingActivity {

	private TwoStatePreference pref_common_enable_private_folder;
	private TwoStatePreference pref_common_lock_hidden_app;
	private CheckBoxPreference pref_common_enable_app_lock;
	public static final int DEFAULT_VALUE = 0x0;
	CheckBoxPreference pref_fingerprint_enable;

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Requests 1101 and 1107 are acted on only when the result is RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1101) {
				// Returning here skips super.onActivityResult; every other path reaches it.
				HideAppsShowActivity.startActivity(this, 1001);
				return;
			} else if (requestCode == 1107) {
				// Turns the app lock on, then opens the app chooser preloaded with the components
				// saved under pref_common_select_application; its answer comes back as request
				// 0x44.
				LauncherPrefs.getInstance(this).putBoolean(LauncherPrefs.getDefaultName(this), "pref_common_enable_app_lock", true);
				// Read straight from the default SharedPreferences, while writes go through
				// LauncherPrefs; when nothing is saved the value is an empty string.
				String lockedComponents = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_common_select_application", "");
				String lockedApps = "com.model.x.launcher;";
				String lockedApplicationTitle = getString(R.string.pref_common_select_application_title);
				ChoseAppsActivity.startActivityForComponentNameResult(this, AppUtil.getComponentNameList(lockedComponents), lockedApps, lockedApplicationTitle, 0x44);
			}
		}
		// Request 0x44 is handled whatever the result code, and only a null intent leaves the
		// stored selection untouched.
		if (requestCode == 0x44)  {
			if (intent != null) {
				String lockedApps = intent.getStringExtra("intent_key_apps");
				// Any exception from the write is printed and then ignored, so the activity
				// carries on.
				try {
					LauncherPrefs.getInstance(this).putString(LauncherPrefs.getDefaultName(this), "pref_common_select_application", lockedApps);
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (requestCode == 71 && resultCode == Activity.RESULT_OK) { //选择那些被隐藏的应用可以在游客模式显示
			String hiddenApps = intent.getStringExtra("intent_key_apps");
			LauncherPrefs.getInstance(this).putString(LauncherPrefs.getDefaultName(this), "pref_common_set_hidden_apps_for_guest_mode", hiddenApps);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here for the non-iOS styling below; the iOS path reads the setting again.
		boolean enable_night_mode = SettingData.getNightModeEnable(this);
		addPreferencesFromResource(R.xml.settings_common_security_and_privacy);
		pref_common_lock_hidden_app = (TwoStatePreference)findPreference("pref_common_lock_hidden_app");
		pref_common_enable_app_lock = (CheckBoxPreference) findPreference("pref_common_enable_app_lock");
		pref_common_enable_private_folder = (TwoStatePreference)findPreference("pref_common_enable_private_folder");
		pref_fingerprint_enable = (CheckBoxPreference) findPreference("pref_fingerprint_enable");
		// Fingerprint APIs need Marshmallow. On older releases the option is removed from the
		// pref_base group, which must exist in the XML for this cast and call to work.
		if (!Utilities.ATLEAST_MARSHMALLOW) {
			PreferenceGroup basePreference = (PreferenceGroup) findPreference("pref_base");
			basePreference.removePreference(findPreference("pref_fingerprint_enable"));
		} else {
			FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(this);
			boolean hasRegisteredFingerprints = false;
			// Any exception from the fingerprint query counts as no enrolled fingerprints.
			try {
				hasRegisteredFingerprints = fingerprintManager.hasEnrolledFingerprints();
			} catch (Exception localException) {
			}
			// Without an enrolled fingerprint the switch is shown off even if it was saved on, and
			// the click listener gets the same flag.
			if (!hasRegisteredFingerprints) {
				pref_fingerprint_enable.setChecked(false);
			}
			pref_fingerprint_enable.setOnPreferenceClickListener(new FingerprintClickListener(this, hasRegisteredFingerprints));
		}
		Preference setUnlockPattern = findPreference("pref_common_change_unlock_pattern");
		// Each preference lookup is null-checked, so a key missing from the XML just leaves that
		// entry without a listener.
		if (setUnlockPattern != null) {
			setUnlockPattern.setOnPreferenceClickListener(new UnlockPatternClickListener(this));
		}
		Preference selectAppPreference = findPreference("pref_common_select_application");
		if (selectAppPreference != null) {
			selectAppPreference.setOnPreferenceClickListener(new LockedAppsClickListener(this));
		}
		Preference hiddenApps = findPreference("pref_hide_apps");
		if (hiddenApps != null) {
			hiddenApps.setOnPreferenceClickListener(new HiddenAppsClickListener(this));
		}
		Preference appLock = findPreference("pref_app_lock");
		if (appLock != null) {
			appLock.setOnPreferenceClickListener(new GuestHiddenAppsClickListener(this));
		}
		// While the feature is locked, the switches get the prime click setup; once it is unlocked
		// they only get the prime layout.
		if (!AppUtil.isFeatureUnlock(CommonSecurityAndPrivacyPrefActivity.this)) {
			if (pref_common_lock_hidden_app != null) { //给 pref 添加 OnPreferenceClickListener
				LauncherSetting.setupPrimePreferenceClick(this, pref_common_lock_hidden_app);
			}
			if (pref_common_enable_app_lock != null) { //给 pref 添加 OnPreferenceClickListener
				LauncherSetting.setupPrimePreferenceClick(this, pref_common_enable_app_lock);
			}
			if (pref_common_enable_private_folder != null) { //给 pref 添加 OnPreferenceClickListener
				LauncherSetting.setupPrimePreferenceClick(this, pref_common_enable_private_folder);
			}
		}
		else {
			LauncherSetting.setupPrimePreferenceLayout(pref_common_lock_hidden_app);
			LauncherSetting.setupPrimePreferenceLayout(pref_common_enable_app_lock);
			LauncherSetting.setupPrimePreferenceLayout(pref_common_enable_private_folder);
		}
		
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// Shows the up arrow without the app icon, and its presses reach onOptionsItemSelected
			// as android.R.id.home.
			actionBar.setDisplayShowHomeEnabled(false);
		}
		ListView listView = this.getListView();
		if (listView != null) {
			// mModel comes from BaseSettingActivity and must not be null here. Every model except
			// launcher_model_ios loses its horizontal list padding.
			if (!mModel.equals("launcher_model_ios")) {
				listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());
			}
			// On the iOS launcher the list always gets a divider and a background, dark or light
			// by night mode. Other launchers restyle it only in night mode and keep the default
			// look by day.
			if (Utilities.IS_IOS_LAUNCHER) {
				// ARGB background for day mode, replaced by the dark value when night mode is on.
				int listViewBackgroundColor = 0xfff2eff6;
				if (SettingData.getNightModeEnable(this)) {
					listView.setDivider(getResources().getDrawable(R.drawable.launcher_setting_inner_list_divider_line_dark));
					listViewBackgroundColor = 0xff171717;
				} else {
					listView.setDivider(getResources().getDrawable(R.drawable.launcher_setting_inner_list_divider_line));
				}
				listView.setBackgroundColor(listViewBackgroundColor);
				listView.setDividerHeight(1);
			} else {
				if (enable_night_mode) {
					listView.setDivider(new ColorDrawable(ContextCompat.getColor(this,
							R.color.setting_line_color)));
					listView.setDividerHeight(1);
					listView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_item_color));
				}
			}
		}
	}

	/**
	 * Opens this screen with an explicit intent built from the given context.
	 */
	public static void startPrefActivity(final Context context) {
		Intent intent = new Intent(context, CommonSecurityAndPrivacyPrefActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// The references to the preference objects are dropped once the activity is destroyed.
		pref_common_lock_hidden_app = null;
		pref_common_enable_app_lock = null;
		pref_common_enable_private_folder = null;
		pref_fingerprint_enable = null;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes this activity and consumes the event, unlike SettingsActivity, which calls
		// onBackPressed and passes the item on.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected final void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		// The three premium switches are matched by identity, and every click, matched or not,
		// then goes to the superclass.
		if (preference == pref_common_lock_hidden_app || preference == pref_common_enable_app_lock
				|| preference == pref_common_enable_private_folder) {
			String prefKey = preference.getKey();
			Context context = preference.getContext();
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
	
	@Override
	protected final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
