/*
 * Holds one store wallpaper for a detail page. It inflates its layout, exposes a binding built
 * over that layout and keeps the StoreItem set on it, which is null until setWallpaperItem runs.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.model.x.launcher.R;

import model.StoreItem;
import v2.LayoutWpPreviewItemBinding;

/**
 * A wallpaper of the store's wallpaper detail, with the progress of its download.
 */
public class WallpaperPreviewItemView extends FrameLayout {
    private final LayoutWpPreviewItemBinding mBinding;
    private StoreItem mItem;

    public WallpaperPreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated unattached, then added as the only child, so the binding below wraps that root
        // view.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_wp_preview_item, this, false);
        addView(root);
        mBinding = new LayoutWpPreviewItemBinding(null, new View[]{root});
    }

    public LayoutWpPreviewItemBinding binding() {
        return mBinding;
    }

    public void setWallpaperItem(StoreItem item) {
        mItem = item;
    }

    public StoreItem wallpaperItem() {
        return mItem;
    }
}
