package com.midelor.wallpaperwall;

import com.model.x.launcher.R;

/**
 * Back on the UI thread after the picked photos were copied: adds them to the list, shows the
 * count and the list again, and restarts the preview with them.
 */
final class ImageSelectDoneTask implements Runnable {
    private final ImageSelectResultTask task;

    ImageSelectDoneTask(ImageSelectResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WallpaperWallPreviewActivity activity = task.activity;
        // Appends the new photos to the current list rather than replacing it.
        activity.selectedPaths.addAll(task.added);
        activity.binding.loadingView.setVisibility(android.view.View.GONE);
        // The label and the list are updated after the add, so the count includes the new photos.
        activity.binding.selectLabel.setText(activity.getResources().getString(R.string.wallpaper_select_img_label, activity.selectedPaths.size()));
        activity.adapter.notifyDataSetChanged();
        // The renderer reloads its photos and starts from the first. The preview's restart also
        // redraws it.
        activity.binding.wallpaperPreview.getRenderer().restart();
    }
}
