/*
 * Forwards download progress from a ProgressListener callback onto the activity's UI thread, where
 * a DownloadProgressRunnable updates both the download button text and the preview item's progress
 * bar.
 */
package adapter

import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton
import download.ProgressListener

class DownloadProgressListener(@JvmField val activity: WallpaperDetailPagerActivity, @JvmField val progressButton: DownloadProgressButton, @JvmField val item: WallpaperPreviewItemView): ProgressListener {
       override fun onProgress(progress: Int) {
           activity.runOnUiThread(DownloadProgressRunnable(progressButton, progress, item))
       }
   }
