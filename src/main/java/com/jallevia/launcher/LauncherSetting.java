/*
 * Builds the settings screen from its XML, looks up its preferences by key and attaches a listener
 * to each, most of them separate classes that are handed this activity. The three count checkboxes
 * live in static fields, so they hold the preferences found by the most recent onCreate. The
 * static helpers serve those listeners: one records a theme-store visit, one shows a slider dialog
 * that writes an icon scale, and two gate paid preferences behind the prime screen until AppUtil
 * reports the feature unlocked.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AppUtil;
import com.model.x.launcher.R;

import prefs.LauncherPrefs;

/**
 * The launcher's settings screen (res/xml/launcher_setting.xml). Each preference gets its
 * listener here.
 */
public class LauncherSetting extends PreferenceActivity {
    /** The unread and missed-count switches, which SettingData ticks when a count app is chosen. */
    public static CheckBoxPreference mMissedCallCount;
    public static CheckBoxPreference mUnreadSMSCount;
    public static CheckBoxPreference mUnreadGmailCount;

    Preference pref_folder_icon_scale;
    Preference pref_desktop_icon_scale;
    Preference pref_max_folder_grid_size;
    CheckBoxPreference pref_desktop_hide_notification_bar;
    CheckBoxPreference pref_desktop_status_dark_icon;
    CheckBoxPreference pref_desktop_show_notification;
    DeviceProfile mProfile;
    /** Set when the theme store was opened from here. */
    boolean mOpenedStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.launcher_setting);
        // The device profile supplies the folder grid size shown and pre-selected below.
        mProfile = LauncherAppState.getInstance(this).getDynamicGrid().getDeviceProfile();
        mMissedCallCount = (CheckBoxPreference) findPreference("pref_more_missed_call_count");
        mUnreadSMSCount = (CheckBoxPreference) findPreference("pref_more_unread_sms_count");
        mUnreadGmailCount = (CheckBoxPreference) findPreference("pref_more_unread_gmail_count");
        pref_folder_icon_scale = findPreference("pref_folder_icon_scale");
        pref_desktop_icon_scale = findPreference("pref_desktop_icon_scale");
        pref_max_folder_grid_size = findPreference("pref_max_folder_grid_size");
        pref_desktop_hide_notification_bar = (CheckBoxPreference) findPreference("pref_desktop_hide_notification_bar");
        pref_desktop_status_dark_icon = (CheckBoxPreference) findPreference("pref_desktop_status_dark_icon");
        pref_desktop_show_notification = (CheckBoxPreference) findPreference("pref_desktop_show_notification");
        CheckBoxPreference searchBar = (CheckBoxPreference) findPreference("pref_persistent_search_bar");

        findPreference("pref_user_guide").setOnPreferenceClickListener(new UserGuideClickListener(this));
        findPreference("pref_restart").setOnPreferenceClickListener(new RestartClickListener(this));
        findPreference("pref_restore_default").setOnPreferenceClickListener(new RestoreDefaultPrefClickListener(this));
        findPreference("pref_more_backup").setOnPreferenceClickListener(new BackupPrefClickListener(this));
        findPreference("pref_more_restore").setOnPreferenceClickListener(new BackupCreateListener(this, 1));
        findPreference("pref_theme_store").setOnPreferenceClickListener(new ThemeStorePrefClickListener(this));
        findPreference("pref_theme_mine").setOnPreferenceClickListener(new MyThemesPrefClickListener(this));
        findPreference("pref_theme_scan_font").setOnPreferenceClickListener(new FontScanPrefClickListener(this));
        pref_folder_icon_scale.setOnPreferenceClickListener(new FolderIconScaleClickListener(this));
        pref_desktop_icon_scale.setOnPreferenceClickListener(new DesktopIconScaleClickListener(this));
        findPreference("pref_dock_show_label").setOnPreferenceChangeListener(new DockLabelChangeListener(this));
        findPreference("pref_add_new_apps_to_desktop").setOnPreferenceClickListener(new AddNewAppsClickListener(this));
        searchBar.setOnPreferenceClickListener(new SearchBarClickListener(this, searchBar));
        pref_desktop_hide_notification_bar.setOnPreferenceClickListener(new HideNotificationBarPrefClickListener(this));
        pref_desktop_show_notification.setOnPreferenceClickListener(new ShowNotificationPrefClickListener(this));
        findPreference("pref_key_folder_preview_background").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Posted to the window's decor view, so the task runs on the main thread after
                // this click has been handled.
                getWindow().getDecorView().post(new FolderPreviewBackgroundTask(LauncherSetting.this));
                return true;
            }
        });
        // Shows rows x columns of the current profile, for example "4 x 3".
        pref_max_folder_grid_size.setSummary(mProfile.folderNumRows + " x " + mProfile.folderNumColumns);
        pref_max_folder_grid_size.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The pre-checked entry is folderNumRows - 3, so 3, 4 and 5 rows select the first,
                // second and third choices; the activity is passed to the listener twice.
                new MaterialAlertDialogBuilder(LauncherSetting.this).setTitle(R.string.pref_max_folder_grid_size_title)
                        .setSingleChoiceItems(new CharSequence[]{"3 x 3", "4 x 3", "5 x 3"}, mProfile.folderNumRows - 3,
                                new FolderGridSizeChoiceListener(LauncherSetting.this, LauncherSetting.this))
                        .show();
                return true;
            }
        });
    }

    /** Records that the theme store was opened from the settings. */
    static void markStoreOpened(LauncherSetting setting) {
        setting.mOpenedStore = true;
    }

    /** The icon-scale dialog of the preference: 60 % to 140 % in steps of 10, stored as a float. */
    static void showIconScaleDialog(LauncherSetting setting, Context context, final Preference preference) {
        View view = LayoutInflater.from(context).inflate(R.layout.pref_seekbar_drawericonsize, null);
        final SeekBar seekBar = view.findViewById(R.id.drawerIconSizeseekBar);
        final TextView label = view.findViewById(R.id.drawerIconSizetextView);
        final String key = preference.getKey();
        // Reads the current scale under the preference's own key, or 1.0 when none is stored.
        float scale = PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, 1.0f);
        // Nine positions, 0 to 8, each adding 10 % to a base of 60 %.
        seekBar.setMax(8);
        // Stored float to position: 1.0 gives round(10) - 6 = 4, shown as 100 %; 1.25 gives
        // round(12.5) = 13, so 7, shown as 130 %.
        seekBar.setProgress(Math.round(scale * 10) - 6);
        label.setText((60 + seekBar.getProgress() * 10) + "%");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only the label follows the slider; nothing is stored until OK.
                label.setText((60 + progress * 10) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        final Context appContext = context;
        // OK stores the position as a fraction under the same key through LauncherPrefs, so
        // position 8 stores 1.4; Cancel closes without writing.
        new MaterialAlertDialogBuilder(context).setTitle(R.string.pref_icon_scale_title).setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> LauncherPrefs.getInstance(appContext)
                        .putFloat(LauncherPrefs.getDefaultName(appContext), key, (60 + seekBar.getProgress() * 10) / 100f))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** A prime preference opens the prime screen instead, for a user who has not bought it. */
    public static void setupPrimePreferenceClick(final Activity activity, Preference preference) {
        // Returns early when the feature is already unlocked, leaving the preference's own
        // listener untouched.
        if (preference == null || AppUtil.isFeatureUnlock(activity)) {
            return;
        }
        setupPrimePreferenceLayout(preference);
        // The listener present now is captured, so it must be set before this call; a listener set
        // afterwards replaces the wrapper.
        final Preference.OnPreferenceClickListener unlocked = preference.getOnPreferenceClickListener();
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                // Checked again on every click, so a purchase made after setup passes clicks
                // through to the captured listener; with none captured, the click reports
                // unhandled.
                if (AppUtil.isFeatureUnlock(activity)) {
                    return unlocked != null && unlocked.onPreferenceClick(pref);
                }
                PrimeActivityShow.start(activity);
                // A CheckBoxPreference toggles before its click listener runs, so it is unticked
                // here to stay off while locked.
                if (pref instanceof CheckBoxPreference) {
                    ((CheckBoxPreference) pref).setChecked(false);
                }
                return true;
            }
        });
    }

    /** Marks a prime preference with the prime lock while it is locked. */
    public static void setupPrimePreferenceLayout(Preference preference) {
        if (preference != null && !AppUtil.isFeatureUnlock(preference.getContext())) {
            // Only locked preferences get the lock layout; unlocked ones keep their own widget.
            preference.setWidgetLayoutResource(R.layout.pref_prime_lock);
        }
    }
}
