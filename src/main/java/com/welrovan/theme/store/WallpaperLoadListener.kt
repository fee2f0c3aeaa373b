/*
 * Wraps a search result tile's ImageView in a Glide target whose only addition is the shadow step.
 */
package com.welrovan.theme.store

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.model.x.launcher.R
import v2.WallpaperFeedItemViewBinding

/**
 * A search result's wallpaper load: the image, then the bottom shadow under its like count.
 */
class WallpaperLoadListener(
        private val adapter: ThemeSearchMainActivity.WallpaperFeedAdapter,
        private val binding: WallpaperFeedItemViewBinding,
        private val activity: ThemeSearchMainActivity,
        private val imageView: ImageView
) {
    /**
     * Returns a DrawableImageViewTarget on imageView, meant for Glide's into().
     */
    fun toRequestListener(): Target<Drawable> = object : DrawableImageViewTarget(imageView) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The super call sets the drawable first; the shadow is applied only once an image is
            // ready, so a failed load leaves the tile without it.
            super.onResourceReady(resource, transition)
            binding.shadowView.setBackgroundResource(R.drawable.divider_shadow_gradient_bottom)
        }
    }
}
