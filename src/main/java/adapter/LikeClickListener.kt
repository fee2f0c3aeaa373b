/*
 * Handles a like tap for one of two screens chosen by type: type 0 delegates to the latest-themes
 * adapter, and any other type toggles a wallpaper's like state directly. The three constructor
 * arguments are untyped and cast inside the branch, so their order and classes must match the type
 * or the click throws ClassCastException.
 */
package adapter

import android.view.View
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.model.x.launcher.R
import v2.ThemeLatestViewItemBinding
import v2.WallpaperFeedItemViewBinding
import launcher.theme.config.ThemeItemFragment
import model.StoreItem
import model.ThemeInfo
import store.StorePathConfig

class LikeClickListener(@JvmField val first: Any, @JvmField val second: Any, @JvmField val type: Int, @JvmField val third: Any) : View.OnClickListener {
       override fun onClick(v: View?) {
           when(type) {
               0 -> {
                   val ctx = first as ThemeSearchMainActivity.ThemeLatestAdapter
                   val themeInfo = second as ThemeInfo
                   val binding = third as ThemeLatestViewItemBinding
                   ctx.toggleLatestLike(themeInfo, binding)
               }
               else -> {
                   val item = first as StoreItem
                   val binding = second as WallpaperFeedItemViewBinding
                   val fragment = third as ThemeItemFragment
                   // Icon and stored state are set to the opposite of the current isLiked, and the
                   // flag flips only afterwards; e.g. a liked item gets ic_love, is removed and
                   // saved as false, then isLiked becomes false.
                   if (item.isLiked) {
                       binding.likeIcon.setImageResource(R.drawable.ic_love)
                       StorePathConfig.removeLikedWallpaper(fragment.context, item)
                       StorePathConfig.setWallpaperLiked(fragment.context, item.id, false)
                   } else {
                       binding.likeIcon.setImageResource(R.drawable.ic_love_selected)
                       StorePathConfig.addLikedWallpaper(fragment.context, item)
                       StorePathConfig.setWallpaperLiked(fragment.context, item.id, true)
                   }
                   item.isLiked = !item.isLiked
               }
           }
       }
   }
