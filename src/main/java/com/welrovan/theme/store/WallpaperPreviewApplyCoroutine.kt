package com.welrovan.theme.store

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.view.WallpaperPreviewItemView

// Sets the loaded preview image of a wallpaper item as the wallpaper.
internal class WallpaperPreviewApplyCoroutine(
        private val drawable: Drawable,
        private val itemView: WallpaperPreviewItemView
) {

    fun run() {
        // The cast throws ClassCastException unless the preview drawable is a BitmapDrawable, and
        // the !! below throws if the item has no wallpaper item.
        val bitmap = (this.drawable as BitmapDrawable).bitmap
        WallpaperSetActivity.applyWallpaper(
                bitmap, itemView.wallpaperItem()!!.name)
    }
}
