/*
 * Routes a click to one of six actions by type, casting the single KeyEvent.Callback target, an
 * Activity or a View, to the class each branch needs. Type 0 toggles a theme's like on its detail
 * screen, 1 closes the preview, 2 and 3 open the live wallpaper tab or the weather screen from a
 * view's context, 4 resets the home setting and closes the default-launcher screen, and any other
 * value hands off to NotificationToolbarMoreActivity.
 */
package adapter

import android.view.KeyEvent
import android.view.View
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.midelor.launcherguide.HomeReset
import com.model.x.launcher.R
import com.weather.widget.WidgetWeatherActivity
import com.jallevia.launcher.LauncherSetting
import com.jallevia.launcher.guide.SetDefaultLauncherActivity
import com.jallevia.notificationtoolbar.NotificationToolbarMoreActivity
import theme.ThemeUtils

class StoreClickListener(@JvmField val target: KeyEvent.Callback, @JvmField val type: Int) : View.OnClickListener {
       override fun onClick(view: View) {
           when(type) {
               0 -> {
                   val ctx = target as ThemeDetailActivity
                   with(ctx) {
                       // Count, icon and stored liked flag follow the current isLiked, and the
                       // flag flips last; e.g. a liked theme with 10 likes drops to 9, is removed
                       // and marked unliked, then isLiked becomes false.
                       if (dataBean.isLiked) {
                           dataBean.likeCount -= 1
                           binding.likeIcon.setImageResource(R.drawable.ic_love)
                           ThemeUtils.removeLikedTheme(ctx, dataBean)
                           ThemeUtils.setThemeLiked(this, dataBean.name, false)
                       } else {
                           dataBean.likeCount += 1
                           binding.likeIcon.setImageResource(R.drawable.ic_love_selected)
                           ThemeUtils.addLikedTheme(ctx, dataBean)
                           ThemeUtils.setThemeLiked(ctx, dataBean.name, true)
                       }
                       // Saving and displaying happen after either branch, so both paths persist
                       // the updated count keyed by theme name.
                       ThemeUtils.saveLikeCount(ctx, dataBean.likeCount, dataBean.name)
                       binding.likeCountText.text = "${dataBean.likeCount}"
                       dataBean.isLiked = !dataBean.isLiked
                   }
               }
               1 -> {
                   val ctx = target as ThemePreviewActivity
                   ctx.finish()
               }
               2 -> {
                   val ctx = target as LiveWallpaperFeedView
                   KKStoreTabHostActivity.launchTab("LIVE_WALLPAPER", ctx.context, false, 0)
               }
               3 -> {
                   val ctx = target as ToolboxWeatherView
                   WidgetWeatherActivity.launch(ctx.context)
                   WidgetWeatherActivity.onLaunchedFrom(ctx)
               }
               4 -> {
                   val ctx = target as SetDefaultLauncherActivity
                   LauncherSetting.mMissedCallCount
                   HomeReset.reset(ctx)
                   ctx.finish()
               }
               else -> {
                   NotificationToolbarMoreActivity.handleClick(target as NotificationToolbarMoreActivity)
               }
           }
       }
   }
