/*
 * Applies one progress value to two views at once; it touches views, so it must run on the UI
 * thread, which DownloadProgressListener ensures through runOnUiThread.
 */
package adapter

import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton

class DownloadProgressRunnable(@JvmField val progressButton: DownloadProgressButton, @JvmField val progress: Int, @JvmField val item: WallpaperPreviewItemView) : Runnable {
       override fun run() {
           progressButton.setProgressText("", progress)
           item.binding().progressBar.setProgress(progress)
       }
   }
