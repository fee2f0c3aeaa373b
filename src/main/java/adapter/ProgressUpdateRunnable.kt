/*
 * Runs a progress value on the UI thread against a FrameLayout whose real class depends on type: 0
 * means a WallpaperPreviewItemView progress bar, any other value refreshes a LiuDigtalClock.
 */
package adapter

import android.widget.FrameLayout
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.weather.widget.LiuDigtalClock

class ProgressUpdateRunnable(@JvmField val layout: FrameLayout, @JvmField val progress: Int, @JvmField val type: Int) : Runnable {
       override fun run() {
           when(type) {
               0 -> {
                   val item = layout as WallpaperPreviewItemView
                   item.binding().progressBar.setProgress(progress)
               }
               else -> {
                   LiuDigtalClock.refresh(layout as LiuDigtalClock, progress)
               }
           }
       }
   }
