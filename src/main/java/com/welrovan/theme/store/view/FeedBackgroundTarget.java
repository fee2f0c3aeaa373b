/*
 * Image target for a wallpaper feed item. When the image is ready, it lets the base ImageTarget
 * handle it, then gives the item's shadow view a bottom gradient background.
 */
package com.welrovan.theme.store.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import v2.WallpaperFeedItemViewBinding;

import target.ImageTarget;

import transition.ResourceTransition;

public final class FeedBackgroundTarget extends ImageTarget {
    final WallpaperFeedView feedView;
    final WallpaperFeedItemViewBinding item;


    @Override
    public final void onResourceReady(Object obj, ResourceTransition transition) {
        // The cast assumes a Drawable, so a resource of another type throws ClassCastException.
        // The base handling runs before the shadow is applied.
        super.onResourceReady((Drawable) obj, transition);
        feedView.getContext();
        item.shadowView.setBackgroundDrawable(feedView.getResources()
                .getDrawable(com.model.x.launcher.R.drawable.divider_shadow_gradient_bottom));
    }

    /**
     * The ImageView goes to the superclass as the load target; the binding is kept only for its
     * shadow view.
     */
    FeedBackgroundTarget(WallpaperFeedView wallpaperFeedView, WallpaperFeedItemViewBinding wallpaperFeedItemViewBinding, ImageView imageView) {
        super(imageView);
        feedView = wallpaperFeedView;
        item = wallpaperFeedItemViewBinding;
    }
}
