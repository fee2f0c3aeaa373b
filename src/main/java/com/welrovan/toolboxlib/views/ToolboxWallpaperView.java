/*
 * Builds the toolbox's wallpaper row from a list of ToolboxWallpaperItem. The constructor inflates
 * the row layout into this view once, and updateItems rebuilds the rows inside its items container
 * on each call. Each row shows the item's title, loads its preview through Glide and, on a tap,
 * hands the item's value back to the hosting activity and finishes it.
 */
package com.welrovan.toolboxlib.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.model.x.launcher.R;

import java.util.ArrayList;

import toolboxbinding.ToolboxWallpaperItemBinding;
import toolboxbinding.ToolboxWallpaperLayoutBinding;

/**
 * The toolbox's wallpaper row: each wallpaper's preview; a tap returns the wallpaper as the
 * toolbox's "wallpaper_item" result.
 */
public class ToolboxWallpaperView extends FrameLayout {
    private final ToolboxWallpaperLayoutBinding mBinding;

    /** A wallpaper of the row: its name, the address of its preview and the value returned for it. */
    public static class ToolboxWallpaperItem {
        public final String title;
        public final String previewUri;
        private final String value;

        public ToolboxWallpaperItem(String title, String previewUri, String value) {
            this.title = title;
            this.previewUri = previewUri;
            this.value = value;
        }

        public String extraValue() {
            return value;
        }
    }

    public ToolboxWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toolbox_wallpaper_layout, this, true);
    }

    public void updateItems(ArrayList<ToolboxWallpaperItem> items) {
        // Clears the earlier rows first, so calling updateItems again replaces the list rather
        // than adding to it; an empty list leaves the row empty.
        mBinding.items.removeAllViews();
        for (ToolboxWallpaperItem item : items) {
            // Each row is attached to the items container as it is inflated, so rows appear in
            // list order.
            ToolboxWallpaperItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.toolbox_wallpaper_item, mBinding.items, true);
            binding.title.setText(item.title);
            Glide.with(this).load(item.previewUri).into(new ToolboxBackgroundTarget(binding, binding.title));
            binding.getRoot().setOnClickListener(v -> {
                // The view's context must be the Activity itself; a wrapped context would fail
                // this cast.
                Activity activity = (Activity) getContext();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("wallpaper_item", item.extraValue()));
                activity.finish();
            });
        }
    }
}
