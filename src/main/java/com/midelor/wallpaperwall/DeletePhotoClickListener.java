/*
 * Deletes one photo in the wallpaper wall editor on click: removePath drops the path, and then the
 * count label, the adapter's list and the preview renderer are refreshed in turn from the
 * activity's selectedPaths.
 */
package com.midelor.wallpaperwall;

import android.view.View;

import com.model.x.launcher.R;

/**
 * A photo's delete: takes it off the list and the disk, and shows the rest.
 */
final class DeletePhotoClickListener implements View.OnClickListener {
    private final WallpaperWallPreviewActivity.PreviewAdapter adapter;
    private final String path;

    DeletePhotoClickListener(WallpaperWallPreviewActivity.PreviewAdapter adapter, String path,
            WallpaperWallPreviewActivity.PreviewViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        WallpaperWallPreviewActivity activity = adapter.activity();
        WallpaperWallPreviewActivity.removePath(activity, path);
        activity.binding.selectLabel.setText(activity.getResources().getString(R.string.wallpaper_select_img_label, activity.selectedPaths.size()));
        adapter.notifyDataSetChanged();
        // The preview reloads the saved paths and starts again from the first photo.
        activity.binding.wallpaperPreview.getRenderer().restart();
    }
}
