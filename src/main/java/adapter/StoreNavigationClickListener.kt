/*
 * Handles navigation clicks by type: 0 closes the category activity, 1 and 2 open the THEME or
 * WALLPAPER tab of the store host, and any other value opens the weather screen from the clock
 * widget.
 */
package adapter

import android.content.Context
import android.view.View
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.WallpaperEachCategoryActivity
import com.welrovan.theme.store.view.WallpaperFeedView
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity

class StoreNavigationClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
       override fun onClick(view: View?) {
           when(type) {
               0 -> {
                   (target as WallpaperEachCategoryActivity).finish()
               }
               1 -> {
                   // Type 1 accepts any Context as its target, while type 2 needs a
                   // WallpaperFeedView and launches from that view's context.
                   val ctx = target as Context
                   KKStoreTabHostActivity.launchTab("THEME", ctx, false, 0)
               }
               2 -> {
                   val ctx = target as WallpaperFeedView
                   KKStoreTabHostActivity.launchTab("WALLPAPER", ctx.context, false, 0)
               }
               else -> {
                   val ctx = target as LiuDigtalClock
                   WidgetWeatherActivity.launch(ctx.context)
                   WidgetWeatherActivity.onLaunchedFrom(ctx)
               }
           }
       }
   }
