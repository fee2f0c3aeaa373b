/*
 * Tells the detail screen's LatestAdapter to redraw its items from current data.
 */
package com.welrovan.theme.store

internal class ThemeDetailRefreshCoroutine(
        private val latestAdapter: ThemeDetailActivity.LatestAdapter
) {

    fun run() {
        this.latestAdapter.notifyDataSetChanged()
    }
}
