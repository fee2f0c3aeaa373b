/*
 * Sets an image file as the device wallpaper, but only while the preview activity's theme file
 * exists. The image is decoded, cropped to a size computed from the activity's resources and
 * window manager, and applied. The size is then stored both for this image path and as the general
 * suggestion.
 */
package com.welrovan.theme.store

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.WindowManager
import com.welrovan.theme.store.util.WallpaperUtils
import java.io.File

internal class ThemeWallpaperApplyCoroutine(
        private val activity: ThemePreviewActivity,
        private val wallpaperPath: String
) {

    fun run() {
        // Both the theme file and the image file must exist; otherwise nothing happens.
        if (this.activity.themeFile().exists()) {
            val wallpaperFile = File(wallpaperPath)
            if (wallpaperFile.exists()) {
                var bitmap: Bitmap? = null
                try {
                    // Decoding failures, including running out of memory, are swallowed and leave
                    // bitmap null, so nothing is applied or saved.
                    bitmap = BitmapFactory.decodeFile(wallpaperPath)
                } catch (ignored: OutOfMemoryError) {
                } catch (ignored: Exception) {
                }

                if (bitmap != null) {

                    val resources = this.activity.resources
                    val windowManager = this.activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val suggestWallpaperDimension = WallpaperUtils.getWallpaperSuggest(resources, windowManager)

                    val wallpaperBitmap = WallpaperUtils.cropWallpaperBitmap(bitmap, suggestWallpaperDimension, null)
                    WallpaperUtils.realSetWallpaper(this.activity, wallpaperBitmap, suggestWallpaperDimension)
                    WallpaperUtils.saveSpecialSuggestWallpaperDimension(this.activity, wallpaperFile.path, suggestWallpaperDimension)
                    WallpaperUtils.saveSuggestWallpaperDimension(this.activity)
                }
            }
        }
    }
}
