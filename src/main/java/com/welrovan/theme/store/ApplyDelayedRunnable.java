/*
 * Applies the theme held by the given ThemeApplyActivity when run, in a fixed order: the wallpaper
 * from its package, the theme package, the current name, the applied flag, a broadcast, and
 * finally the dialog closes.
 */
package com.welrovan.theme.store;

import android.content.Intent;

import theme.ThemeUtils;

/**
 * Applies a theme that is an installed package: its wallpaper, the applied theme saved, the
 * apply broadcast; then the dialog closes.
 */
final class ApplyDelayedRunnable implements Runnable {
    private final ThemeApplyActivity activity;
    private final int position;

    ApplyDelayedRunnable(ThemeApplyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.applyWallpaperFromPackage(activity.themeInfo.packageName);
        ThemeUtils.applyThemePackage(activity, activity.themeInfo.packageName);
        ThemeUtils.setCurrentThemeName(activity, activity.themeInfo.name);
        activity.themeInfo.applied = true;
        // The action is prefixed with the app's own package name, and setPackage keeps delivery
        // inside the app; the list position given at construction travels as an extra.
        Intent broadcast = new Intent(activity.getPackageName() + ".ACTION_APPLY_THEME");
        broadcast.putExtra("EXTRA_THEME_PKG", activity.themeInfo.packageName);
        broadcast.putExtra("EXTRA_THEME_NAME", activity.themeInfo.name);
        broadcast.putExtra("position", position);
        broadcast.setPackage(activity.getPackageName());
        activity.sendBroadcast(broadcast);
        activity.dismissApplyDialog();
    }
}
