/*
 * Holds a wallpaper feed view and makes its adapter redraw every row on refresh.
 */
package com.welrovan.theme.store.view

class WallpaperFeedRefreshEffect(private val feedView: WallpaperFeedView) {
    fun refresh() {
        feedView.getFeedAdapter().notifyDataSetChanged()
    }
}
