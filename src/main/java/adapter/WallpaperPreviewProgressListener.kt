/*
 * Relays download progress to a wallpaper preview's progress bar by posting a type-0
 * ProgressUpdateRunnable onto the activity's UI thread.
 */
package adapter

import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import download.ProgressListener

class WallpaperPreviewProgressListener(@JvmField val activity: WallpaperDetailPagerActivity, @JvmField val item: WallpaperPreviewItemView): ProgressListener {
       override fun onProgress(progress: Int) {
           activity.runOnUiThread(ProgressUpdateRunnable(item, progress, 0))
       }
   }
