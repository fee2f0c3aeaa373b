/*
 * Dispatches a click to one of three actions by type, casting the two untyped arguments to what
 * that branch expects: copying a tapped keyword into the search box, opening a wallpaper's detail
 * pager, or returning a picked toolbox wallpaper to the calling activity.
 */
package adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.toolboxlib.views.ToolboxWallpaperView
import launcher.theme.config.ThemeItemFragment
import model.StoreItem

class SearchClickListener(@JvmField val first: Any, @JvmField val second: Any, @JvmField val type: Int) : View.OnClickListener {
       override fun onClick(view: View?) {
           when(type) {
               0 -> {
                   val ctx = first as ThemeSearchMainActivity
                   val tv = second as TextView
                   with(ctx) {
                       binding.searchInput.setText(tv.text)
                       // Puts the cursor after the copied text, e.g. a 5-character keyword leaves
                       // the selection at index 5.
                       binding.searchInput.setSelection(tv.text.length)
                       binding.searchInput.requestFocus()
                   }
               }
               1 -> {
                   val ctx = first as ThemeItemFragment
                   val item = second as StoreItem
                   // The !! throws if the fragment has no context at click time.
                   val context = ctx.context!!.applicationContext
                   // When the application implements PrimeRateProvider and the fragment sits in an
                   // Activity, a true result from showPrimeRateDialog consumes the click and the
                   // detail screen is not opened.
                   if (context is PrimeRateProvider
                       && ctx.context is Activity
                       && context.showPrimeRateDialog(ctx.context as Activity)) {
                       return
                   }

                   WallpaperDetailPagerActivity.Launcher.start(ctx.context!!, item)
               }
               else -> {
                   val item = first as ToolboxWallpaperView.ToolboxWallpaperItem
                   val view = second as ToolboxWallpaperView
                   // The chosen item goes back as the wallpaper_item extra with RESULT_OK, and the
                   // hosting activity finishes so the caller receives it.
                   val intent = Intent()
                   intent.putExtra("wallpaper_item", item.extraValue())
                   (view.context as Activity).setResult(Activity.RESULT_OK, intent)
                   (view.context as Activity).finish()
               }
           }
       }
   }
