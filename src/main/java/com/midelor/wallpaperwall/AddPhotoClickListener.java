package com.midelor.wallpaperwall;

import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;

/**
 * The add tile: opens the photo picker, whose choice comes back to the editor as request 23815.
 */
final class AddPhotoClickListener implements View.OnClickListener {
    private final WallpaperWallPreviewActivity.PreviewAdapter adapter;

    AddPhotoClickListener(WallpaperWallPreviewActivity.PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 23815 must stay the request code the editor looks for in its result, or the picked
        // photos are never added.
        ImageSelectorActivity.startForResult(adapter.activity(), 23815);
    }
}
