/*
 * Hosts the top-level settings screen, with a toolbar as the action bar and a
 * GmailUnreadPreFragment added to fragment_container under the SETTINGS_FRAGMENT tag. The toolbar
 * and the status bar take the theme's primary icon color: on KitKat this goes through UIUtil, and
 * on Lollipop and later it is set directly on the window. On each back stack change, the tagged
 * fragment is looked up again and its title argument, or the default settings title, becomes the
 * toolbar title. Home presses go to onBackPressed, and pause and resume are reported to the
 * analytics agent.
 */
package com.jallevia.launcher.setting.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fb.ActivityProcessor;
import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.theme.ThemeUtil;
import com.jallevia.launcher.util.UIUtil;

import plugin.resume.ResumeHandler;

public class SettingsActivity extends AppCompatActivity {

	public static final int DEFAULT_VALUE = 0;
	private GmailUnreadPreFragment topLevelPreferences = null;
	private Toolbar mToolbar;

	@Override
	protected final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingData.getNightModeEnable(this);
		setContentView(R.layout.settings_activity);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		//把actionbar换成toolbar
		setSupportActionBar(mToolbar);

		int sdkVersion = android.os.Build.VERSION.SDK_INT;
		// Only API 19 and 20 take this path, because window.setStatusBarColor exists only from
		// Lollipop on.
		if(sdkVersion >= Build.VERSION_CODES.KITKAT && sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
			UIUtil.setWindowStatusBarColor(getWindow(), ThemeUtil.getIconColorPrimary(this), mToolbar.getHeight());
		}

		if(sdkVersion >= Build.VERSION_CODES.LOLLIPOP){
			Window window = getWindow();
			// The translucent-status flag has to be cleared and the system-bar-background flag
			// added, or setStatusBarColor has no visible effect.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ThemeUtil.getIconColorPrimary(this));
		}
		mToolbar.setBackgroundColor(ThemeUtil.getIconColorPrimary(this));

		Intent intent = getIntent();
		if(intent != null){
			intent.getStringExtra("fragment_title");
		}
		FragmentManager fragmentManager = getFragmentManager();
		topLevelPreferences = new GmailUnreadPreFragment();

		// The "SETTINGS_FRAGMENT" tag is how the back stack listener finds this fragment again.
		// A recreated activity keeps the fragment restored from its saved state.
		if (savedInstanceState == null) fragmentManager.beginTransaction()
				.add(R.id.fragment_container, topLevelPreferences, "SETTINGS_FRAGMENT").commit();

		// Runs on every push or pop of the back stack, so the title follows the arguments of the
		// tagged fragment.
		fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public final void onBackStackChanged() {
				FragmentManager fragmentManager1 =
						SettingsActivity.this.getFragmentManager();
				Fragment fragment =
						(SettingPreFragment) fragmentManager1.findFragmentByTag("SETTINGS_FRAGMENT");

				// A fragment created without arguments returns null here, which leaves the name
				// null and leads to the default title.
				Bundle bundle = fragment.getArguments();
				String fragmentName =
						bundle == null ? null :
								bundle.getString(
										":android:show_fragment_title");

				// TextUtils.isEmpty treats null and an empty string alike, so both fall back to
				// the launcher_setting string.
				if (TextUtils.isEmpty(fragmentName)) {
					fragmentName = fragment.getString(R.string.launcher_setting);
				}

				SettingsActivity.this.setActionBarTitle(fragmentName);
			}
		});
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home is not consumed here: after onBackPressed the item still goes on to the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected final void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected final void onResume() {
		ActivityProcessor.process(this);
		ResumeHandler.handle(this);
		
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * The null check keeps this harmless if it is called before onCreate has found the toolbar.
	 */
	public final void setActionBarTitle(String s) {
		if (mToolbar != null) {
			mToolbar.setTitle(s);
		}
	}
}
