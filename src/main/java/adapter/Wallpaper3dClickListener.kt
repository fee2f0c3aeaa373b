/*
 * Opens a wallpaper on click: type 0 hands a StoreItem to the search screen's feed adapter, and
 * any other type broadcasts open_wallpaper3d to the package named by the first argument.
 */
package adapter

import android.content.Intent
import android.view.View
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.fragment.WallpaperFragment
import model.StoreItem

class Wallpaper3dClickListener(@JvmField val packageName: Any, @JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
       override fun onClick(v: View?) {
           when(type) {
               0 -> {
                   val adapter = packageName as ThemeSearchMainActivity.WallpaperFeedAdapter
                   val item = target as StoreItem
                   adapter.openWallpaperDetail(item)
               }
               else -> {
                   val pkg = packageName as String
                   val fragment = target as WallpaperFragment
                   val intent = Intent("open_wallpaper3d").setPackage(pkg)
                   // setPackage limits delivery to receivers in that package; nothing is sent when
                   // the fragment has no context.
                   fragment.context?.sendBroadcast(intent)
               }
           }
       }
   }
