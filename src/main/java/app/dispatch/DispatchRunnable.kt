/*
 * Runs one deferred task, chosen by kind, against a target whose type depends on that kind. Each
 * branch casts target, so a kind paired with the wrong target throws ClassCastException when run.
 */
package app.dispatch

import android.app.WallpaperManager
import android.content.Context
import com.ironsource.kc
import com.jallevia.launcher.LauncherAppState
import com.jallevia.launcher.Utilities
import com.jallevia.launcher.dialog.MaterialDialog
import com.jallevia.launcher.graphics.PreviewSurfaceRenderer
import com.jallevia.slidingmenu.BaseActivity
import receiver.ThemeUninstallReceiver
import wallpaper.DrawableThread
import osclock.OsClockWidget

// Runs one of several deferred tasks on the target; kind selects which one.
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Any kind other than 0 to 5 falls through to refreshing an OsClockWidget.
     */
    override fun run() {
        when (kind) {
            0 -> AppInitializer.start(target as Context)
            1 -> (target as kc.b).onUIReady()
            2 -> (target as ThemeUninstallReceiver.Callback).onDone()
            3 -> (target as PreviewSurfaceRenderer).destroy()
            // Dismissal is skipped when the dialog is not showing, and any exception is printed
            // instead of reaching the thread that runs this.
            4 -> {
                val dialog = target as MaterialDialog
                try {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val baseActivity = target as BaseActivity
                BaseActivity.isSideBar
                // A non-null static wallpaper drawable sets up DrawableThread.WP, and on Nougat or
                // later, present live wallpaper info sets up LWP; the icon cache colour adapter is
                // updated after both checks.
                val wallpaperManager = WallpaperManager.getInstance(baseActivity)
                if (wallpaperManager.drawable != null) {
                    DrawableThread.WP = DrawableThread()
                }
                if (Utilities.ATLEAST_NOUGAT && android.support.v4.media.session.WallpaperInfoHelper.getWallpaperInfo(wallpaperManager) != null) {
                    DrawableThread.LWP = DrawableThread()
                }
                LauncherAppState.getInstance(baseActivity).iconCache.updateColorAdapter()
            }
            else -> OsClockWidget.refresh(target as OsClockWidget)
        }
    }
}
