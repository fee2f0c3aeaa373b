package com.welrovan.theme.store;

import task.BackCallback;

/**
 * After the theme's wallpaper was set (or failed): the apply dialog closes with its toast.
 */
final class WallpaperSetDoneCallback implements BackCallback {
    private final ThemeApplyActivity activity;

    WallpaperSetDoneCallback(ThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back(String result) {
        // The result is ignored: the dialog closes on success and failure alike.
        activity.dismissApplyDialog();
    }
}
