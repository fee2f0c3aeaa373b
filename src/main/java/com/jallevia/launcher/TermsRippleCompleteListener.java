/*
 * Runs once the ripple on the terms screen completes. It hands off to a flavor-specific first-run
 * activity, schedules the follow-up runnable after a delay, clears the first-run welcome flag, and
 * then derives light or dark desktop colors from the wallpaper on a background thread. The delay
 * is 500 ms when the guide activity is started and 0 otherwise. The background step reads and
 * writes the static AutoChangeColorUtil.mWallpaperPalette, so its result is shared with any other
 * code reading that field.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.palette.graphics.Palette;

import executor.BackgroundExecutor;
import app.weather.background.WallpaperColorsHelper;

import com.example.search.view.RippleView;
import com.model.x.launcher.R;
import com.jallevia.launcher.guide.QuickSettingActivity;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AutoChangeColorUtil;

import java.util.ArrayList;

/**
 * Keeps the terms view only to reach its launcher activity, context and resources; all the work
 * happens in onComplete.
 */
final class TermsRippleCompleteListener implements RippleView.OnRippleCompleteListener {
    final LauncherLoadingTermsView termsView;

    @Override
    public final void onComplete(RippleView rippleView) {
        BackgroundExecutor.execute(new ColorModeRunnable(this, 0));
        int i = 0;
        if (Utilities.IS_IOS_LAUNCHER) {
            // The sidebar guide is shown if present, and the guide activity starts for a result.
            // Passing 0, 0 to overridePendingTransition suppresses the window animation, and the
            // follow-up is then delayed 500 ms.
            if (((Launcher) termsView.mLauncher).mSidebarGuide != null) {
                ((Launcher) termsView.mLauncher).mSidebarGuide.setVisibility(View.VISIBLE);
            }
            Intent intent = new Intent(termsView.mLauncher, IOSGuideActivity.class);
            termsView.mLauncher.startActivityForResult(intent, 1633);
            termsView.mLauncher.overridePendingTransition(0, 0);
            i = 500;
        } else if (Utilities.IS_XDROID_LAUNCHER) {
            Activity activity = termsView.mLauncher;
            activity.startActivity(new Intent(activity, QuickSettingActivity.class));
        }
        new Handler().postDelayed(new TermsDelayRunnable(this), i);
        // The flag is cleared at once, before the background color work finishes, so a later read
        // sees the welcome as done even if that work fails.
        SettingData.setIsFirstRunWelcome(termsView.getContext(), false);
        BackgroundExecutor.execute(new Runnable() {
            public final void run() {
                // The color work runs only in auto color mode with night mode off; otherwise no
                // colors change.
                if (SettingData.getColorModeAuto(termsView.getContext()) && !SettingData.getNightModeEnable(termsView.getContext())) {
                    Context context = termsView.getContext();
                    try {
                        WallpaperManager instance = WallpaperManager.getInstance(context);
                        // On API 27 and later, the wallpaper's primary color becomes a single
                        // swatch with population 5, and a Palette is built from it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            WallpaperColors colors = WallpaperColorsHelper.getColors(instance);
                            if (colors != null) {
                                ArrayList<Palette.Swatch> arrayList = new ArrayList<>();
                                arrayList.add(new Palette.Swatch(colors.getPrimaryColor().toArgb(), 5));
                                AutoChangeColorUtil.mWallpaperPalette = new Palette.Builder(arrayList).generate();
                            }
                        }
                        // The bitmap fallback runs only while the shared palette is still null, so
                        // a palette already stored there is kept. A wallpaper drawable that is not
                        // a BitmapDrawable throws ClassCastException, which the catch logs,
                        // leaving the field as it was.
                        if (AutoChangeColorUtil.mWallpaperPalette == null) {
                            Bitmap bitmap = ((BitmapDrawable) instance.getDrawable()).getBitmap();
                            if (bitmap == null || bitmap.isRecycled()) {
                                AutoChangeColorUtil.mWallpaperPalette = null;
                            } else {
                                AutoChangeColorUtil.mWallpaperPalette = Palette.from(bitmap).clearFilters().generate();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null palette here ends the work with nothing saved.
                    Palette wallpaperPalette = AutoChangeColorUtil.mWallpaperPalette;
                    if (wallpaperPalette == null) {
                        return;
                    }
                    // Only a super light wallpaper counts as light; anything else, mid tones
                    // included, is stored as "false".
                    String str = "false";
                    if (AutoChangeColorUtil.isSuperLight(wallpaperPalette)) {
                        str = "true";
                    } else {
                        AutoChangeColorUtil.isSuperDark(wallpaperPalette);
                    }
                    // The stored flag lets the work skip rewriting settings when the brightness
                    // class is unchanged. For example, a stored "false" with a dark wallpaper
                    // returns here.
                    String string = PreferenceManager.getDefaultSharedPreferences(termsView.getContext()).getString("pref_wallpaper_is_light", null);
                    if (string != null && string.equals(str)) {
                        return;
                    }
                    // A light wallpaper gets the wallpaper_change_light color for the page
                    // indicator and icon labels, with the weather icon flag set to true. A dark
                    // one gets the dark color and false. Both branches set the drawer style to
                    // "Dark" and then store str, which the next run compares against.
                    if (str.equals("true")) {
                        SettingData.setWeatherIcon(LauncherApplication.getContext(), true);
                        SettingData.setPageIndicatorColor(termsView.getResources().getColor(R.color.wallpaper_change_light), termsView.getContext());
                        SettingData.setDesktopIconLabelColor(termsView.getResources().getColor(R.color.wallpaper_change_light), termsView.getContext());
                        SettingData.setDrawerBgColorStyle(termsView.getContext(), "Dark");
                        SettingData.setWallpaperIsLight(termsView.getContext(), str);
                        return;
                    }
                    SettingData.setWeatherIcon(LauncherApplication.getContext(), false);
                    SettingData.setPageIndicatorColor(termsView.getResources().getColor(R.color.wallpaper_change_dark), termsView.getContext());
                    SettingData.setDesktopIconLabelColor(termsView.getResources().getColor(R.color.wallpaper_change_dark), termsView.getContext());
                    SettingData.setDrawerBgColorStyle(termsView.getContext(), "Dark");
                    SettingData.setWallpaperIsLight(termsView.getContext(), str);
                }
            }
        });
    }

    TermsRippleCompleteListener(LauncherLoadingTermsView launcherLoadingTermsView) {
        this.termsView = launcherLoadingTermsView;
    }
}
