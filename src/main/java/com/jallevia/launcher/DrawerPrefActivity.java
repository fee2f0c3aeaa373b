/*
 * Builds the app-drawer settings screen from one of four preference XML resources and connects
 * each drawer preference to a dialog, another screen or a write to LauncherPrefs. The portrait and
 * landscape grid pickers also update the in-memory DeviceProfile taken from the DynamicGrid. That
 * profile's row and column counts feed the grid summaries and the pickers' start values. The
 * static show, save and apply helpers receive this activity so they can reach its preference
 * fields and profile, and every save helper runs from a dialog's confirm button. Results from the
 * hide-apps and folder screens come back through onActivityResult under request codes 33 and 34.
 */
package com.jallevia.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.colorpicker.ColorPickerPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.BaseSettingActivity;
import com.jallevia.launcher.setting.sub.IconListPreference;
import com.jallevia.launcher.util.AppUtil;

import java.util.ArrayList;

import prefs.LauncherPrefs;

public class DrawerPrefActivity extends BaseSettingActivity {

    /**
     * Whether AppUtil reports the feature as unlocked. It is set in onCreate and again in every
     * onResume, and the folder preference's click handler reads it at click time to choose between
     * the locked prompt and the folder screen.
     */
    private boolean isCharge = false;

    /**
     * Device profile from the DynamicGrid, set in onCreate. Its all-apps portrait and landscape
     * row and column counts seed the grid pickers and summaries, and the save helpers overwrite
     * them so the next dialog opens on the new values.
     */
    private DeviceProfile mProfile = null;

    /**
     * Read by saveTextSize to refresh the summary after a confirmed change.
     */
    private Preference pref_drawer_text_size = null;
    /**
     * Compared by identity in applyIconScale: only a call that passes this preference writes the
     * chosen scale to LauncherPrefs.
     */
    Preference pref_drawer_icon_scale = null;
    /**
     * Read by savePortraitGridSize to refresh the "rows x columns" summary after saving.
     */
    private Preference pref_drawer_grid_size = null;
    private TwoStatePreference pref_drawer_swipe = null;
    /**
     * Read by saveLandscapeGridSize to refresh its summary after saving.
     */
    private Preference pref_drawer_landscape_grid_size = null;
    /**
     * Enabled only while the drawer slide orientation is not vertical. It is set at the end of
     * onCreate and again in the orientation change listener.
     */
    IconListPreference pref_drawer_transition_effect = null;
    /**
     * Kept enabled in every case: both the orientation listener and onCreate set it to true.
     */
    private CheckBoxPreference pref_drawer_enable_quick_A_Z_bar = null;
    private Preference pref_drawer_folders = null;
    ColorPickerPreference pref_drawer_icon_label_color = null;
    /**
     * Its preview swatch follows the stored drawer background color, both at creation and after
     * each change.
     */
    IconListPreference pref_drawer_bg_color_style = null;

    int mDrawerTitleSize = 0;

    /**
     * Number of steps on the icon-size seek bar; each step is 10%, so 8 steps span 60% to 140%.
     * getTitleText and applyIconScale divide by a literal 8, so a change here must be matched
     * there.
     */
    int mTitlePart = 8;

    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The XML depends on mModel and on night mode. A night variant is used only when night
        // mode is on and the drawer night-mode switch (true when unset) is also on.
        boolean nightMode = SettingData.getNightModeEnable(this);

        int xmlResId;
        switch (mModel) {
            case "launcher_model_s10": {
                if (nightMode && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_night_mode_drawer", true)) {
                    xmlResId = R.xml.launcher_setting_night_drawer_s;
                } else {
                    xmlResId = R.xml.launcher_setting_drawer_s;
                }
                break;
            }
            default:
                if (nightMode && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_night_mode_drawer", true)) {
                    xmlResId = R.xml.launcher_setting_night_drawer;
                } else {
                    xmlResId = R.xml.launcher_setting_drawer;
                }
                break;
        }
        addPreferencesFromResource(xmlResId);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.pref_drawer_title);
        }

        // Without a DynamicGrid there is no DeviceProfile to seed the grid summaries and pickers,
        // so the screen closes before any preference is looked up.
        LauncherAppState app = LauncherAppState.getInstance(this);
        DynamicGrid inv = app.getDynamicGrid();
        if (inv == null) {
            finish();
            return;
        }

        // Every model except launcher_model_ios drops the left and right padding of the list and
        // of its parent. launcher_model_ios puts the widget-preview padding dimensions on the list
        // and leaves the parent unchanged.
        ListView listView = getListView();
        if (listView != null) {
            if (!mModel.equals("launcher_model_ios")) {
                listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());
            } else {
                listView.setPadding((int) getResources().getDimension(R.dimen.app_widget_preview_padding_left), listView.getPaddingTop(),
                        (int) getResources().getDimension(R.dimen.app_widget_preview_padding_right), listView.getPaddingBottom());
            }
            View view = (View) listView.getParent();
            if (view != null && !mModel.equals("launcher_model_ios")) {
                view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
            }

            // The iOS launcher flavour gets a one-pixel drawable divider and a solid background
            // chosen by night mode. Other flavours change the list only in night mode, using the
            // setting line and item colors.
            if (Utilities.IS_IOS_LAUNCHER) {
                Drawable drawable;
                if (SettingData.getNightModeEnable(this)) {
                    drawable = getResources().getDrawable(R.drawable.launcher_setting_inner_list_divider_line_dark);
                    listView.setBackgroundColor(0xFF171717);
                } else {
                    drawable = getResources().getDrawable(R.drawable.launcher_setting_inner_list_divider_line);
                    listView.setBackgroundColor(0xFFF2EFF6);
                }
                listView.setDivider(drawable);
                listView.setDividerHeight(1);
            } else if (nightMode) {
                int imageResId = R.color.setting_line_color;
                listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, imageResId)));
                listView.setDividerHeight(1);
                listView.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.setting_item_color)));
            }
        }

        isCharge = AppUtil.isFeatureUnlock(this);
        mProfile = inv.getDeviceProfile();

        // The swipe switch stays only in the iOS launcher flavour that is not the OS14 one;
        // elsewhere it is removed from the root screen. Turning it on dismisses the argument
        // dialog through Setting, and every change is accepted.
        pref_drawer_swipe = (TwoStatePreference) findPreference("pref_drawer_swipe");
        if (pref_drawer_swipe != null) {
            if (Utilities.IS_IOS_LAUNCHER && !Utilities.IS_OS14_LAUNCHER) {
                pref_drawer_swipe.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if ((boolean) newValue) {
                            Setting.dismissArgumentDialog(DrawerPrefActivity.this);
                        }
                        return true;
                    }
                });
            } else {
                getPreferenceScreen().removePreference(pref_drawer_swipe);
            }
        }

        // Opens the portrait grid picker. Returning false lets the preference's default click
        // handling continue after the dialog is shown.
        pref_drawer_grid_size = (Preference) findPreference("pref_drawer_grid_size");
        if (pref_drawer_grid_size != null) {
            pref_drawer_grid_size.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showPortraitGridSizeDialog(DrawerPrefActivity.this, DrawerPrefActivity.this);
                    return false;
                }
            });
        }

        // Same as the portrait entry, but opens the landscape picker.
        pref_drawer_landscape_grid_size = (Preference) findPreference("pref_drawer_landscape_grid_size");
        if (pref_drawer_landscape_grid_size != null) {
            pref_drawer_landscape_grid_size.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showLandscapeGridSizeDialog(DrawerPrefActivity.this, DrawerPrefActivity.this);
                    return false;
                }
            });
        }

        pref_drawer_transition_effect = (IconListPreference) findPreference("pref_drawer_transition_effect");
        pref_drawer_enable_quick_A_Z_bar = (CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar");
        findPreference("pref_drawer_enable_app_suggestions");
        Preference pref_drawer_enable_auto_show_search_keyboard = findPreference("pref_drawer_enable_auto_show_search_keyboard");

        // The auto-show search keyboard option is kept only in the creative launcher flavour.
        if (!Utilities.IS_CREATIVE_LAUNCHER && pref_drawer_enable_auto_show_search_keyboard != null) {
            getPreferenceScreen().removePreference(pref_drawer_enable_auto_show_search_keyboard);
        }

        findPreference("pref_apps_sort_new_second");

        pref_drawer_folders = (Preference) findPreference("pref_drawer_folders");
        if (pref_drawer_folders != null) {
            // In the iOS flavour the folder entry is removed from the pref_drawer_operation group
            // and gets no click listener. The field still holds the removed preference, so the
            // calls at the end of onCreate still reach it.
            if (Utilities.IS_IOS_LAUNCHER) {
                PreferenceGroup group = (PreferenceGroup) findPreference("pref_drawer_operation");
                if (group != null) {
                    group.removePreference(pref_drawer_folders);
                }
            } else {
                pref_drawer_folders.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // When locked, LauncherSetting shows its prime prompt for this preference.
                        // When unlocked, the folder setting screen opens for a new HomeFolderInfo
                        // under request code 34, and onActivityResult turns its result into a
                        // broadcast.
                        if (!isCharge) {
                            LauncherSetting.setupPrimePreferenceClick(DrawerPrefActivity.this, pref_drawer_folders);
                        } else {
                            startActivityForResult(Setting.getFolderSettingActivityIntent(new HomeFolderInfo(), null, false),
                                    34);

                        }
                        return false;
                    }
                });
            }
        }

        Preference pref_hide_apps = (Preference) findPreference("pref_hide_apps");
        if (pref_hide_apps != null) {
            pref_hide_apps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The dialog starts from the currently stored hidden-apps JSON. The edited
                    // list comes back through onActivityResult under request code 33.
                    Setting.showHideAppsDialog(DrawerPrefActivity.this, false,
                            SettingData.getHideAppsJson(DrawerPrefActivity.this), 33);
                    return false;
                }
            });
        }

        IconListPreference pref_drawer_slide_orientation = (IconListPreference) findPreference("pref_drawer_slide_orientation");
        if (pref_drawer_slide_orientation != null) {
            pref_drawer_slide_orientation.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Only the value "vertical" disables the transition effect; any other value
                    // enables it. Returning true accepts the new value.
                    boolean isVerticalOrientation = ((String) newValue).equals("vertical");
                    if (pref_drawer_transition_effect != null) {
                        pref_drawer_transition_effect.setEnabled(!isVerticalOrientation);
                    }
                    if (pref_drawer_enable_quick_A_Z_bar != null) {
                        pref_drawer_enable_quick_A_Z_bar.setEnabled(true);
                    }
                    return true;
                }
            });
        }

        IconListPreference pref_drawer_transition_animation = (IconListPreference) findPreference("pref_drawer_transition_animation");
        if (pref_drawer_transition_animation != null) {
            pref_drawer_transition_animation.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newData) {
                    // The chosen animation is also copied into LauncherPrefs under the default
                    // name before the change is accepted.
                    LauncherPrefs.getInstance(DrawerPrefActivity.this).putString(LauncherPrefs.getDefaultName(DrawerPrefActivity.this), "pref_drawer_transition_animation", (String) newData);
                    return true;
                }
            });
        }

        pref_drawer_icon_label_color = (ColorPickerPreference) findPreference("pref_drawer_icon_label_color");

        pref_drawer_icon_scale = (Preference) findPreference("pref_drawer_icon_scale");
        if (pref_drawer_icon_scale != null) {
            // The summary uses the scale stored for the application context's current orientation,
            // as a whole percent. For example, 1.2 is shown as 120%; any fraction of a percent is
            // truncated.
            boolean landscape = LauncherApplication.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            float scale = landscape ? SettingData.getDrawerIconScaleLand(LauncherApplication.getContext()) : SettingData.getDrawerIconScalePort(LauncherApplication.getContext());
            float percent = scale * 100;
            int showNum = (int) percent;
            pref_drawer_icon_scale.setSummary(showNum + "%");
            pref_drawer_icon_scale.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(DrawerPrefActivity.this);
                    // Confirm passes the dialog to applyIconScale with this preference; cancel
                    // only closes it.
                    final Dialog mIconScaleDialog = builder
                            .setTitle(R.string.pref_icon_scale_title)
                            .setView(R.layout.pref_seekbar_drawericonsize_percent)
                            .setPositiveButton(R.string.confirm, (dialog, which) -> applyIconScale(DrawerPrefActivity.this,
                                    pref_drawer_icon_scale, DrawerPrefActivity.this, dialog))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    // The seek bar is looked up only after show(), because the layout given to
                    // setView is inflated when the dialog is shown.
                    View view = mIconScaleDialog.getWindow().getDecorView();
                    if (view != null) {
                        IconScaleSeekBar seekBar = (IconScaleSeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
                        seekBar.setMax(100);
                        seekBar.setProgressDrawable(ContextCompat.getDrawable(DrawerPrefActivity.this, R.drawable.seekbar_nine_background));
                        boolean landscape = LauncherApplication.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                        float scale = landscape ? SettingData.getDrawerIconScaleLand(DrawerPrefActivity.this) : SettingData.getDrawerIconScalePort(DrawerPrefActivity.this);
                        float percent = scale * 100;
                        int sizePercent = (int) percent; 
                        // Start position: part = 100 / 8 = 12, so a stored 100% gives (100 - 60) /
                        // 10 * 12 = 48. Integer division drops partial steps, so 85% starts at 24,
                        // the 80% position.
                        int part = seekBar.getMax() / mTitlePart; 
                        // each 10% step above 60% is one part of the seek bar
                        int currentSize = (sizePercent - 60) / 10 * part;
                        // Positions within half a step of either end snap to that end. 60% gives 0
                        // and stays 0. 140% gives 8 * 12 = 96, which is above 100 - 6, so it
                        // becomes 100. Stored values under 60% give zero or a negative position
                        // and also become 0.
                        if (currentSize <= part / 2) {
                            currentSize = 0;
                        } else if (currentSize > seekBar.getMax() - part / 2) {
                            currentSize = seekBar.getMax();
                        }

                        seekBar.setProgress(currentSize);

                        // When the desktop grid has more than five rows, the bar's available
                        // progress depends on how many more rows than columns the desktop has: 160
                        // for two or more, 100 for one, 80 otherwise. With five or fewer rows
                        // nothing is set.
                        int row = SettingData.getDesktopGridRow(getApplicationContext());
                        if (row > 5) {
                            int temp = row - SettingData.getDesktopGridColumn(getApplicationContext());
                            if (temp >= 2) {
                                seekBar.setProgressAvailable(160);
                            } else if (temp == 1) {
                                seekBar.setProgressAvailable(100);
                            } else {
                                seekBar.setProgressAvailable(80);
                            }
                        }
                        final TextView grid = (TextView) view.findViewById(R.id.drawerIconSizetextView);
                        grid.setText(sizePercent + "%");
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            private int mProgress;

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Progress snaps to the nearest multiple of part, at most 8 parts.
                                // With part 12, 0–6 maps to 0, 7–18 to 12, 19–30 to 24, and 91–100
                                // to 96.
                                this.mProgress = progress;
                                int part = seekBar.getMax() / mTitlePart; 
                                if (progress >= 0 && progress <= part / 2) {
                                    this.mProgress = 0;
                                } else if (progress > part / 2 && progress <= part * 3 / 2) {
                                    this.mProgress = part;
                                } else if (progress > part * 3 / 2 && progress <= part * 5 / 2) {
                                    this.mProgress = part * 2;
                                } else if (progress > part * 5 / 2 && progress <= part * 7 / 2) {
                                    this.mProgress = part * 3;
                                } else if (progress > part * 7 / 2 && progress <= part * 9 / 2) {
                                    this.mProgress = part * 4;
                                } else if (progress > part * 9 / 2 && progress <= part * 11 / 2) {
                                    this.mProgress = part * 5;
                                } else if (progress > part * 11 / 2 && progress <= part * 13 / 2) {
                                    this.mProgress = part * 6;
                                } else if (progress > part * 13 / 2 && progress <= part * 15 / 2) {
                                    this.mProgress = part * 7;
                                } else if (progress > part * 15 / 2 && progress <= seekBar.getMax()) {
                                    this.mProgress = part * 8;
                                }

                                // The label reads 60 plus 10 per part, so 96 shows 140%. The
                                // snapped value, not the raw one, goes to IconScaleSeekBar; the
                                // bar keeps its raw progress, which applyIconScale rounds again on
                                // confirm.
                                int num = 60 + mProgress / part * 10;
                                if (grid != null) {
                                    grid.setText(num + "%");
                                }
                                if (seekBar instanceof IconScaleSeekBar) {
                                    ((IconScaleSeekBar) seekBar).onProgressChangeNow(seekBar, mProgress, fromUser);
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                    }
                    return false;
                }
            });
        }

        pref_drawer_text_size = (Preference) findPreference("pref_drawer_text_size");
        if (pref_drawer_text_size != null) {
            // The summary shows the ratio from the default shared preferences (1.0 when unset) as
            // a whole percent. Values from 101% to 105% are shown as 100%.
            float ratio = PreferenceManager.getDefaultSharedPreferences(this).getFloat("pref_drawer_text_size", 1.0f);
            float tempSize = ratio * 100;
            int size = (int) tempSize;
            if (size > 100 && size <= 105) {
                size = 100;
            }
            pref_drawer_text_size.setSummary(size + "%");
            pref_drawer_text_size.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(DrawerPrefActivity.this);
                    final Dialog mTextSizeDialog = builder
                            .setTitle(R.string.pref_desktop_text_size_title)
                            .setView(R.layout.pref_seekbar_drawericonsize)
                            .setPositiveButton(R.string.confirm, (dialog, which) -> saveTextSize(DrawerPrefActivity.this,
                                    DrawerPrefActivity.this, dialog))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    View view = mTextSizeDialog.getWindow().getDecorView();
                    if (view != null) {
                        SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
                        seekBar.setProgressDrawable(ContextCompat.getDrawable(DrawerPrefActivity.this, R.drawable.seekbar_nine_background));
                        float ratio = PreferenceManager.getDefaultSharedPreferences(DrawerPrefActivity.this).getFloat("pref_drawer_text_size", 1.0f);
                        float tempSize = ratio * 100;
                        int sizePercent = (int) tempSize; 
                        // Each 10% band above 60% starts that many eighths into the bar's maximum,
                        // which comes from the layout; for example, 95% falls in 90–100 and starts
                        // at 4/8 of the max. Values up to 60% start at 0, and values above 140%
                        // are used directly as the progress.
                        int currentSize;
                        if (sizePercent <= 60) {
                            currentSize = 0;
                        } else if (sizePercent > 60 && sizePercent <= 70) {
                            currentSize = seekBar.getMax() / 8;
                        } else if (sizePercent > 70 && sizePercent <= 80) {
                            currentSize = seekBar.getMax() * 2 / 8;
                        } else if (sizePercent > 80 && sizePercent <= 90) {
                            currentSize = seekBar.getMax() * 3 / 8;
                        } else if (sizePercent > 90 && sizePercent <= 100) {
                            currentSize = seekBar.getMax() * 4 / 8;
                        } else if (sizePercent > 100 && sizePercent <= 110) {
                            currentSize = seekBar.getMax() * 5 / 8;
                        } else if (sizePercent > 110 && sizePercent <= 120) {
                            currentSize = seekBar.getMax() * 6 / 8;
                        } else if (sizePercent > 120 && sizePercent <= 130) {
                            currentSize = seekBar.getMax() * 7 / 8;
                        } else if (sizePercent > 130 && sizePercent <= 140) {
                            currentSize = seekBar.getMax();
                        } else {
                            currentSize = sizePercent;
                        }
                        seekBar.setProgress(currentSize);
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            private int mProgress;

                            // Records only the step index, 0 to 8, and changes no label.
                            // saveTextSize works out the step again from the bar's own progress
                            // through getTitleText.
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                mProgress = progress;
                                int part = (seekBar.getMax() / mTitlePart);

                                if (progress >= 0 && progress <= part / 2) {
                                    mProgress = 0;
                                } else if (progress > part / 2 && progress <= part * 3 / 2) {
                                    mProgress = 1;
                                } else if (progress > part * 3 / 2 && progress <= part * 5 / 2) {
                                    mProgress = 2;
                                } else if (progress > part * 5 / 2 && progress <= part * 7 / 2) {
                                    mProgress = 3;
                                } else if (progress > part * 7 / 2 && progress <= part * 9 / 2) {
                                    mProgress = 4;
                                } else if (progress > part * 9 / 2 && progress <= part * 11 / 2) {
                                    mProgress = 5;
                                } else if (progress > part * 11 / 2 && progress <= part * 13 / 2) {
                                    mProgress = 6;
                                } else if (progress > part * 13 / 2 && progress <= part * 15 / 2) {
                                    mProgress = 7;
                                } else if (progress > part * 15 / 2 && progress <= seekBar.getMax()) {
                                    mProgress = 8;
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                    }
                    return false;
                }
            });
        }

        pref_drawer_bg_color_style = (IconListPreference) findPreference("pref_drawer_bg_color_style");
        if (pref_drawer_bg_color_style != null) {
            // Each new color arrives as an Integer and is written to LauncherPrefs under
            // pref_drawer_bg_color. The preview swatch is then updated and refreshed.
            int mDrawerBgColor = SettingData.getDrawerBgColor(this);
            pref_drawer_bg_color_style.setmPreviewColor(mDrawerBgColor);
            pref_drawer_bg_color_style.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object data) {
                    int color = (Integer) data;
                    LauncherPrefs.getInstance(DrawerPrefActivity.this).putInt(color, LauncherPrefs.getDefaultName(DrawerPrefActivity.this), "pref_drawer_bg_color");
                    if (pref_drawer_bg_color_style != null) {
                        pref_drawer_bg_color_style.setmPreviewColor(color);
                        pref_drawer_bg_color_style.refreshPreviewColor();
                    }
                    return true;
                }
            });
        }

        // When the feature is locked at creation, the prime prompt is also set up on the folder
        // preference directly, not only on click. The layout setup runs in either case.
        if (!isCharge) {
            LauncherSetting.setupPrimePreferenceClick(this, pref_drawer_folders);
        }
        LauncherSetting.setupPrimePreferenceLayout(pref_drawer_folders);
        // Unlike the guarded lookups above, these calls use the transition-effect and both
        // grid-size preferences without null checks, so the chosen XML must define them. The
        // initial transition state matches the orientation listener: disabled when the stored
        // orientation is vertical.
        pref_drawer_transition_effect.setEnabled(!SettingData.getIsVerticalOrientation(this));

        if (pref_drawer_enable_quick_A_Z_bar != null) {
            pref_drawer_enable_quick_A_Z_bar.setEnabled(true);
        }

        // Summaries read rows then columns from the profile, for example "5 x 4".
        pref_drawer_grid_size.setSummary(
                mProfile.allAppsPortraitGridNumRows + " x " + mProfile.allAppsPortraitGridNumCols);
        pref_drawer_landscape_grid_size.setSummary(
                mProfile.allAppsLandscapeGridNumRows + " x " + mProfile.allAppsLandscapeGridNumCols);
        
        if (pref_drawer_folders != null) {
            pref_drawer_folders.setSummary(R.string.pref_drawer_folder_summary);
        }

        // Home acts as up, and onOptionsItemSelected handles it by finishing. The home icon itself
        // is hidden.
        actionBar = getActionBar();
        if(actionBar != null){
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result for 1112 recreates this screen with no transition animation, whatever the
        // result code, before the RESULT_OK checks below.
        if(requestCode == 1112){
            finish();
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }

        // The hide-apps and folder results are used only with RESULT_OK and a data intent.
        if (resultCode != RESULT_OK){
            return;
        } else if (intent == null) {
            return;
        } else if (requestCode == 33) {
            //apps hidden setting
            String hideApps = intent.getStringExtra("intent_key_apps");
            // Any exception thrown while storing the returned hidden-apps JSON is swallowed.
            try {
                SettingData.setHideAppsJson(this, hideApps, false);
            } catch (Exception ignore) {
            }
        } else if(requestCode == 34) {
            //folder setting
            ArrayList<Parcelable> selected = intent.getParcelableArrayListExtra("intent_key_apps");
            // The returned intent is reused as the broadcast, so its extras, including the
            // selected apps, travel under the drawer add-folder action, limited to the launcher
            // package. An empty selection sends nothing, but the folder change is still recorded.
            if(selected.size() > 0) {
                intent.setAction("com.model.x.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
                intent.setPackage("com.model.x.launcher");
                this.sendBroadcast(intent);
            }
            SettingData.setDrawerFolderChange(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return to the screen, so a change made while another screen was in
        // front is seen by the folder click handler.
        isCharge = AppUtil.isFeatureUnlock(this);
    }

    /**
     * Both parameters receive this activity from the click handler: the first supplies mProfile
     * and the save target, the second is the dialog context. The pickers allow 2 to 10 and open at
     * the profile's current portrait rows and columns.
     */
    static void showPortraitGridSizeDialog(DrawerPrefActivity launcherSetting, DrawerPrefActivity activity) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(R.string.pref_drawer_portrait_grid_size_title)
                .setView(R.layout.two_number_picker_preference_layout)
                .setPositiveButton(R.string.confirm, (dialog, which) -> savePortraitGridSize(launcherSetting, activity, dialog))
                .setNegativeButton(R.string.cancel, null);
        View dg = builder.show().getWindow().getDecorView();
        if (dg != null) {
            NumberPicker picker1 = (NumberPicker) dg.findViewById(R.id.picker1);
            picker1.setMaxValue(10);
            picker1.setMinValue(2);
            picker1.setValue(launcherSetting.mProfile.allAppsPortraitGridNumRows);
            ((TextView) dg.findViewById(R.id.title1)).setText(R.string.row);
            NumberPicker picker2 = (NumberPicker) dg.findViewById(R.id.picker2);
            picker2.setMaxValue(10);
            picker2.setMinValue(2);
            picker2.setValue(launcherSetting.mProfile.allAppsPortraitGridNumCols);
            ((TextView) dg.findViewById(R.id.title2)).setText(R.string.column);
        }
    }

    /**
     * Landscape counterpart of the portrait dialog: same 2 to 10 range, opening at the profile's
     * landscape rows and columns. Confirm goes to saveLandscapeGridSize.
     */
    static void showLandscapeGridSizeDialog(DrawerPrefActivity launcherSetting, DrawerPrefActivity activity) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(R.string.pref_drawer_landscape_grid_size_title)
                .setView(R.layout.two_number_picker_preference_layout)
                .setPositiveButton(R.string.confirm, (dialog, which) -> saveLandscapeGridSize(launcherSetting, activity, dialog))
                .setNegativeButton(R.string.cancel, null);
        View dg = builder.show().getWindow().getDecorView();
        if (dg != null) {
            NumberPicker picker1 = (NumberPicker) dg.findViewById(R.id.picker1);
            picker1.setMaxValue(10);
            picker1.setMinValue(2);
            picker1.setValue(launcherSetting.mProfile.allAppsLandscapeGridNumRows);
            ((TextView) dg.findViewById(R.id.title1)).setText(R.string.row);
            NumberPicker picker2 = (NumberPicker) dg.findViewById(R.id.picker2);
            picker2.setMaxValue(10);
            picker2.setMinValue(2);
            picker2.setValue(launcherSetting.mProfile.allAppsLandscapeGridNumCols);
            ((TextView) dg.findViewById(R.id.title2)).setText(R.string.column);
        }
    }

    /**
     * The profile is updated before the icon scale is worked out, because the cell sizes below
     * divide by the new row and column counts. The pickers' minimum of 2 keeps those divisors
     * non-zero.
     */
    public static void savePortraitGridSize(DrawerPrefActivity launcherSetting, Activity activity, DialogInterface dialog) {
        View dg = ((AlertDialog) dialog).getWindow().getDecorView();
        if (dg != null) {
            NumberPicker picker1 = (NumberPicker) dg.findViewById(R.id.picker1);
            NumberPicker picker2 = (NumberPicker) dg.findViewById(R.id.picker2);
            launcherSetting.mProfile.allAppsPortraitGridNumRows = picker1.getValue();
            launcherSetting.mProfile.allAppsPortraitGridNumCols = picker2.getValue();

            LauncherPrefs.getInstance(activity).putInt(picker1.getValue(), LauncherPrefs.getDefaultName(activity), "pref_drawer_grid_row_size");
            LauncherPrefs.getInstance(activity).putInt(picker2.getValue(), LauncherPrefs.getDefaultName(activity), "pref_drawer_grid_cloumn_size");

            int defaultRow = SettingData.getDrawerDefaultSize(activity, "pref_drawer_grid_row_sizepref_default_size");
            int defaultColumn = SettingData.getDrawerDefaultSize(activity, "pref_drawer_grid_cloumn_sizepref_default_size");
            // The icon scale shrinks only when the grid exceeds its stored default in either
            // direction.
            if (picker1.getValue() > defaultRow || picker2.getValue() > defaultColumn) {
                // The loop tests the icon size from Utilities.getIconSize(2, activity) first,
                // while size starts from the stored portrait scale. Each pass lowers size by 0.05
                // and recomputes the icon from sIconTextureWidth. Example: 1080 px over 6 columns
                // gives 180 px cells. With 192 px for both sizes, the icon goes to about 182, 172,
                // 163, 153, then 144, which is not above 0.8 of 180, so about 0.75 is stored if
                // the height also fits.
                int defaultIconScale = Utilities.getIconSize(2, activity);
                float size = SettingData.getDrawerIconScalePort(activity);
                DeviceProfile profile = launcherSetting.mProfile;
                float cellHeight = ((float) (profile.availableHeightPx - profile.searchBarHeightPx)) / profile.allAppsPortraitGridNumRows;
                float cellWidth = (float) profile.availableWidthPx / profile.allAppsPortraitGridNumCols;
                // shrink the icon scale until the icon fits into a grid cell
                while (size > 0.5f && (defaultIconScale / cellWidth > 0.80f || defaultIconScale / cellHeight > 0.70f)) {
                    size -= 0.05f;
                    defaultIconScale = (int) (Utilities.sIconTextureWidth * size);
                }
                LauncherPrefs.getInstance(activity).putFloat(LauncherPrefs.getDefaultName(activity), "pref_drawer_icon_scale_port", size);
            } else {
                // If the grid is within the defaults, the portrait icon scale goes back to 1.0f.
                LauncherPrefs.getInstance(activity).putFloat(LauncherPrefs.getDefaultName(activity), "pref_drawer_icon_scale_port", 1.0f);
            }
            // The summary and profile now match the saved values. The dialog is dismissed even
            // when no decor view was found.
            launcherSetting.pref_drawer_grid_size.setSummary(picker1.getValue() + " x " + picker2.getValue());
        }
        dialog.dismiss();
    }

    /**
     * Landscape has no icon-fitting loop; it stores one scale relative to a 3 x 6 base grid, under
     * drawer_item_scale_size_land.
     */
    public static void saveLandscapeGridSize(DrawerPrefActivity launcherSetting, Activity activity, DialogInterface dialog) {
        View dg = ((AlertDialog) dialog).getWindow().getDecorView();
        if (dg != null) {
            NumberPicker picker1 = (NumberPicker) dg.findViewById(R.id.picker1);
            NumberPicker picker2 = (NumberPicker) dg.findViewById(R.id.picker2);
            launcherSetting.mProfile.allAppsLandscapeGridNumRows = picker1.getValue();
            launcherSetting.mProfile.allAppsLandscapeGridNumCols = picker2.getValue();

            LauncherPrefs.getInstance(activity).putInt(picker1.getValue(), LauncherPrefs.getDefaultName(activity), "pref_drawer_landscape_grid_row_size");
            LauncherPrefs.getInstance(activity).putInt(picker2.getValue(), LauncherPrefs.getDefaultName(activity), "pref_drawer_landscape_grid_cloumn_size");

            // Examples: 4 x 6 compares 0.75 with 1.0 and stores 0.75; 2 x 8 compares 1.5 with 0.75
            // and stores 0.75; 5 x 2 stores 0.6. Any grid of at most 3 rows and 6 columns stores
            // 1.0.
            if (picker1.getValue() > 3 || picker2.getValue() > 6) {
                // The smaller of the row and column ratios is stored. For 3 x 6 the outer check
                // fails, so that grid never reaches here.
                if ((float) 3 / (float) picker1.getValue() <= (float) 6 / (float) picker2.getValue()) {
                    float size = (float) 3 / (float) picker1.getValue();
                    LauncherPrefs.getInstance(activity).putFloat(LauncherPrefs.getDefaultName(activity), "drawer_item_scale_size_land", size);
                } else {
                    float size = (float) 6 / (float) picker2.getValue();
                    LauncherPrefs.getInstance(activity).putFloat(LauncherPrefs.getDefaultName(activity), "drawer_item_scale_size_land", size);
                }
            } else {
                LauncherPrefs.getInstance(activity).putFloat(LauncherPrefs.getDefaultName(activity), "drawer_item_scale_size_land", 1.0f);
            }

            launcherSetting.pref_drawer_landscape_grid_size.setSummary(picker1.getValue() + " x " + picker2.getValue());
        }
        dialog.dismiss();
    }

    /**
     * Maps the bar's progress to the nearest 10% step from 60 to 140, one step per eighth of the
     * maximum. With max 100 and part 12, 31–42 gives 90 and 43–54 gives 100. Progress outside 0 to
     * max is returned unchanged.
     */
    private static int getTitleText(SeekBar seekBar) {
        int sizeNum;
        int part = seekBar.getMax() / 8; 
        int currentProgress = seekBar.getProgress();
        if (currentProgress >= 0 && currentProgress <= part / 2) {
            sizeNum = 60;
        } else if (currentProgress > part / 2 && currentProgress <= part * 3 / 2) {
            sizeNum = 70;
        } else if (currentProgress > part * 3 / 2 && currentProgress <= part * 5 / 2) {
            sizeNum = 80;
        } else if (currentProgress > part * 5 / 2 && currentProgress <= part * 7 / 2) {
            sizeNum = 90;
        } else if (currentProgress > part * 7 / 2 && currentProgress <= part * 9 / 2)
            sizeNum = 100;
        else if (currentProgress > part * 9 / 2 && currentProgress <= part * 11 / 2)
            sizeNum = 110;
        else if (currentProgress > part * 11 / 2 && currentProgress <= part * 13 / 2) {
            sizeNum = 120;
        } else if (currentProgress > part * 13 / 2 && currentProgress <= part * 15 / 2) {
            sizeNum = 130;
        } else if (currentProgress > part * 15 / 2 && currentProgress <= seekBar.getMax()) {
            sizeNum = 140;
        } else {
            sizeNum = currentProgress;
        }
        return sizeNum;
    }

    /**
     * The stored ratio is the step divided by 100, so 110 is saved as 1.1. The summary calls
     * getTitleText again on the same progress, so it shows the same value. Here the dialog is
     * dismissed only when the seek bar was found.
     */
    public static void saveTextSize(DrawerPrefActivity launcherSetting, Activity activity, DialogInterface dialog) {
        SeekBar seekbar = (SeekBar) ((Dialog) dialog).getWindow().getDecorView().findViewById(R.id.drawerIconSizeseekBar);
        if (seekbar != null) {
            int size = getTitleText(seekbar);
            float ratio = (float) (size / 100.0);
            LauncherPrefs.getInstance(activity).putFloat(LauncherPrefs.getDefaultName(activity), "pref_drawer_text_size", ratio);
            launcherSetting.pref_drawer_text_size.setSummary(getTitleText(seekbar) + "%");
            dialog.dismiss();
        }
    }

    /**
     * Rounds half up to the nearest step: with part 12, progress 30 gives 2 remainder 6, so 3
     * steps, 90%; progress 100 gives 8 remainder 4, so 140%. The result is clamped to 60–140 and
     * stored divided by 100.
     */
    public static void applyIconScale(DrawerPrefActivity launcherSetting, Preference pref, Activity activity, DialogInterface dialog) {
        SeekBar seekbar = (SeekBar) ((Dialog) dialog).getWindow().getDecorView().findViewById(R.id.drawerIconSizeseekBar);
        if (seekbar != null) {
            StringBuilder builder = new StringBuilder();
            int part = seekbar.getMax() / 8; 
            int progress = seekbar.getProgress();
            int showProgress = progress / part;
            if (progress % part >= part / 2) {
                showProgress++;
            }
            int sizeNum = 60 + showProgress * 10;
            if (sizeNum <= 60) {
                sizeNum = 60;
            } else {
                if (sizeNum >= 140) {
                    sizeNum = 140;
                }
            }
            // The scale stored is the one shown.
            if (pref == launcherSetting.pref_drawer_icon_scale) {
                // The key follows the orientation of the passed activity at confirm time, while
                // onCreate's summary reads the application context's orientation. The summary is
                // updated for any preference passed, but only the icon-scale preference stores a
                // value.
                boolean portrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
                String key = portrait ? "pref_drawer_icon_scale_port" : "pref_drawer_icon_scale_land";
                LauncherPrefs.getInstance(activity).putFloat(LauncherPrefs.getDefaultName(activity), key, sizeNum / 100f);
            }
            pref.setSummary(builder.append(sizeNum).append("%").toString());
        }
        dialog.dismiss();
    }

}
