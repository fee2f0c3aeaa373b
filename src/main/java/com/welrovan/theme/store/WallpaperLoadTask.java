package com.welrovan.theme.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/**
 * Sets the image file of an applied theme as the wallpaper, then closes the Mine tab's progress.
 */
final class WallpaperLoadTask extends AsyncTask<String, Void, Void> {
    private final MineThemeTabView view;

    WallpaperLoadTask(MineThemeTabView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(String... paths) {
        // paths[0] is required. A file that fails to decode leaves the wallpaper as it was.
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
        if (bitmap != null) WallpaperSetActivity.applyWallpaper(bitmap, paths[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // This runs on the main thread after success and failure alike.
        MineThemeTabView.dismissProgressAndRefresh(view);
    }
}
