/*
 * Performs one of four click actions by type on an untyped target: returning the search screen
 * from results to its keyword layout, toggling a wallpaper's like on its detail fragment,
 * finishing an activity, or delegating to VideoClipActivity.handleClick.
 */
package adapter

import android.app.Activity
import android.content.Context
import android.view.View
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.model.x.launcher.R
import com.videoclip.VideoClipActivity
import launcher.theme.config.ThemeItemFragment
import store.StorePathConfig

class ThemeActionClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
       override fun onClick(v: View?) {
           when(type) {
               0 -> {
                   val ctx = target as ThemeSearchMainActivity
                   with(ctx) {
                       binding.searchInput.setText("")
                       binding.resultLayout.visibility = View.GONE
                       binding.keywordLayout.visibility = View.VISIBLE
                   }
               }
               1 -> {
                   val ctx = target as ThemeItemFragment
                   with(ctx) {
                       // Besides icon and stored flag, this path adjusts likeCount, then flips
                       // isLiked and saves the count once for both branches; e.g. an unliked item
                       // with 4 likes becomes liked, stored and shown as 5.
                       if (item.isLiked) {
                           binding().likeIcon.setImageResource(R.drawable.ic_love)
                           StorePathConfig.removeLikedWallpaper(context, item)
                           StorePathConfig.setWallpaperLiked(context, item.id, false)
                           item.likeCount -= 1
                       } else {
                           binding().likeIcon.setImageResource(R.drawable.ic_love_selected)
                           StorePathConfig.addLikedWallpaper(context, item)
                           StorePathConfig.setWallpaperLiked(context, item.id, true)
                           item.likeCount += 1
                       }
                       item.isLiked = !item.isLiked
                       StorePathConfig.saveWallpaperLikeCount(context, item)
                       binding().likeCountText.text = "${item.likeCount}"
                   }
               }
               // Throws ClassCastException unless the target is an Activity.
               2 -> ((target as Context) as Activity).finish()
               else -> {
                   VideoClipActivity.handleClick(target as VideoClipActivity)
               }
           }
       }
   }
