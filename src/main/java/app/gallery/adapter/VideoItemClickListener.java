package app.gallery.adapter;

import android.view.View;

import com.gallery.imageselector.entry.Image;

/**
 * A tap on a video of the grid: chooses or unchooses it; past the most that may be chosen, a
 * single choice moves to it, a larger one stays.
 */
final class VideoItemClickListener implements View.OnClickListener {
    private final VideoAdapter adapter;
    private final Image image;
    private final int position;

    VideoItemClickListener(VideoAdapter adapter, Image image, int position) {
        this.adapter = adapter;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A tap on a chosen video always unchooses it, whatever the count.
        if (image.isSelected()) {
            VideoAdapter.deselectImage(adapter, image);
            return;
        }
        // At the limit: with a limit of 1, choosing B while A is chosen drops A first; with 3 of 3
        // chosen, the tap is ignored.
        if (adapter.selectedImages.size() >= adapter.maxSelection) {
            if (adapter.maxSelection != 1) {
                return;
            }
            VideoAdapter.deselectImage(adapter, adapter.selectedImages.get(0));
        }
        image.setSelected(true);
        VideoAdapter.selectImage(adapter, image);
        adapter.notifyItemChanged(position);
    }
}
