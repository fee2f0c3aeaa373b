/*
 * Binds a list of gallery Image entries to a RecyclerView grid, loading each thumbnail through
 * Glide and showing the clip length as mm:ss for paths ending in .mp4. Selection state lives in
 * two places that the code keeps in step. The first is the Image's own selected flag, which
 * onBindViewHolder reads to show or hide the mask. The second is the selectedImages list, whose
 * size is reported to the SelectionListener. Deselection hides the mask of an already visible row
 * by walking the attached RecyclerView's children, so setRecyclerView must be called for that to
 * happen before the next rebind.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.entry.Image;
import com.model.x.launcher.R;

import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Selected images in the order they were added; its size is the count passed to the listener.
     */
    public ArrayList<Image> selectedImages;
    Context context;
    int maxSelection;
    ArrayList<Image> images;
    ArrayList pendingImages;
    private SelectionListener listener;
    private LayoutInflater inflater;
    int selectedPosition;
    private RecyclerView recyclerView;

    public interface SelectionListener {
        void onSelectionChanged(Image image, boolean selected, int selectedCount);
    }

    public VideoAdapter(Context context, int i) {
        this.selectedImages = new ArrayList();
        this.selectedPosition = -1;
        this.pendingImages = new ArrayList();
        this.selectedImages.clear();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.maxSelection = i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // itself.
        return new VideoViewHolder(this.inflater.inflate(R.layout.adapter_video_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        // Until setImages is first called the list is null and the grid shows no rows.
        ArrayList<Image> arrayList = this.images;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public final ArrayList<Image> getImages() {
        return this.images;
    }

    public final void setImages(ArrayList<Image> arrayList) {
        this.images = arrayList;
        // A full rebind follows because the whole list reference changes; the adapter keeps the
        // caller's list object rather than its own.
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final VideoViewHolder videoHolder = (VideoViewHolder) viewHolder;
        if (this.images != null) {
            if (this.images.size() > 0) {
                final Image image = this.images.get(i);
                try {
                    // The Uri wins over the path when both are present, and Glide failures are
                    // swallowed so a bad entry still gets its duration and click handling bound.
                    Glide.with(this.context).load(image.getUri() != null ? image.getUri() : image.getPath())
                            .override(200, 200).centerCrop().into(videoHolder.thumbnail);
                } catch (Exception ignored) {
                }
                // Only the path suffix decides, and the match is case-sensitive, so a path ending
                // in ".MP4" gets no duration label.
                if (image.getPath() != null && image.getPath().endsWith(".mp4")) {
                    videoHolder.durationText.setVisibility(View.VISIBLE);
                    TextView textView = videoHolder.durationText;
                    long duration = image.getDuration();
                    // Example: 125000 ms gives 2 minutes and 5 seconds, shown as "02:05"; a clip
                    // of 100 minutes or more shows three minute digits.
                    long minutes = duration / 60000;
                    long seconds = (long) Math.floor((duration % 60000) / 1000);
                    StringBuilder minutesBuilder = new StringBuilder((minutes < 10 ? "0" : "") + minutes);
                    StringBuilder secondsBuilder = new StringBuilder((seconds < 10 ? "0" : "") + seconds);
                    textView.setText(minutesBuilder.append(":").append(secondsBuilder));
                } else {
                    videoHolder.durationText.setVisibility(View.GONE);
                }
                // The click listener receives this adapter, the image and its bind position i.
                videoHolder.itemView.setOnClickListener(new VideoItemClickListener(this, image, i));
                boolean isImageSelected = this.images.get(i).isSelected();
                // Recycled holders need the mask set both ways, or a previously selected row's
                // mask would show on another item.
                videoHolder.selectMask.setVisibility(isImageSelected ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Removes the first equal entry, clears the flag and reports the new count before touching
     * views. It then hides the mask on whichever attached child sits at the image's current index.
     * A row that is not attached picks up the cleared flag on its next bind.
     */
    static void deselectImage(VideoAdapter adapter, Image image) {
        adapter.selectedImages.remove(image);
        image.setSelected(false);
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(image, false, adapter.selectedImages.size());
        }
        int position = adapter.images.indexOf(image);
        if (position >= 0 && adapter.recyclerView != null) {
            for (int index = 0; index < adapter.recyclerView.getChildCount(); index++) {
                if (adapter.recyclerView.getChildAdapterPosition(adapter.recyclerView.getChildAt(index)) == position) {
                    RecyclerView.ViewHolder holder = adapter.recyclerView
                            .getChildViewHolder(adapter.recyclerView.getChildAt(index));
                    if (holder instanceof VideoViewHolder) {
                        ((VideoViewHolder) holder).selectMask.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Only the list and the listener are touched here; the count passed includes the image just
     * added.
     */
    static void selectImage(VideoAdapter adapter, Image image) {
        adapter.selectedImages.add(image);
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(image, true, adapter.selectedImages.size());
        }
    }

    /**
     * Does the same view update as deselectImage but does not notify the listener.
     */
    public final void removeSelectedImage(Image image) {
        image.setSelected(false);
        this.selectedImages.remove(image);
        int position = this.images.indexOf(image);
        // ArrayList.remove drops only one occurrence, so if the image had been added twice it
        // still counts as selected and its mask stays.
        if (position >= 0 && !this.selectedImages.contains(image) && this.recyclerView != null) {
            for (int index = 0; index < this.recyclerView.getChildCount(); index++) {
                if (this.recyclerView.getChildAdapterPosition(this.recyclerView.getChildAt(index)) == position) {
                    RecyclerView.ViewHolder holder = this.recyclerView
                            .getChildViewHolder(this.recyclerView.getChildAt(index));
                    if (holder instanceof VideoViewHolder) {
                        ((VideoViewHolder) holder).selectMask.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public final void setOnSelectionListener(SelectionListener selectionListener) {
        this.listener = selectionListener;
    }

    /**
     * The deselection paths need this to find visible holders; while it is null they change only
     * data.
     */
    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    static final class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView durationText;
        ImageView selectMask;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.iv_image);
            this.selectMask = view.findViewById(R.id.iv_masking);
            durationText = view.findViewById(R.id.video_length);
        }
    }
}
