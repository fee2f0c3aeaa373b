/*
 * Builds one inflated cell per ToolboxThemeItem and loads each preview with Glide into a
 * ToolboxItemTarget. A tap on a cell makes the hosting Activity finish with RESULT_OK and the
 * item's key under "toolbox_uri".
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

import toolboxbinding.ToolboxThemeItemBinding;
import toolboxbinding.ToolboxThemeLayoutBinding;

/**
 * The toolbox's theme row: each theme's preview and name; a tap returns the theme's key as the
 * toolbox's "toolbox_uri" result.
 */
public class ToolboxThemeView extends FrameLayout {
    private final ToolboxThemeLayoutBinding mBinding;

    /** A theme of the row: its name, the address of its preview and the key returned for it. */
    public static class ToolboxThemeItem {
        public final String title;
        public final String previewUri;
        public final String key;

        public ToolboxThemeItem(String title, String previewUri, String key) {
            this.title = title;
            this.previewUri = previewUri;
            this.key = key;
        }
    }

    public ToolboxThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toolbox_theme_layout, this, true);
    }

    public void updateItems(ArrayList<ToolboxThemeItem> items) {
        // Old cells go first, so each call replaces the row instead of adding to it; an empty list
        // leaves the row empty.
        mBinding.items.removeAllViews();
        for (ToolboxThemeItem item : items) {
            // Attached to the items container as it is inflated, so no addView follows.
            ToolboxThemeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.toolbox_theme_item, mBinding.items, true);
            binding.title.setText(item.title);
            Glide.with(this).load(item.previewUri).into(new ToolboxItemTarget(binding, binding.title));
            binding.getRoot().setOnClickListener(v -> {
                // The view's context must be an Activity; the result is set before finish so the
                // caller receives it.
                Activity activity = (Activity) getContext();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("toolbox_uri", item.key));
                activity.finish();
            });
        }
    }
}
