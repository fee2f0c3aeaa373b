/*
 * Tells the preview activity's adapter to redraw its items from current data.
 */
package com.welrovan.theme.store

internal class ThemeConfigRefreshCoroutine(
        private val activity: ThemePreviewActivity
) {

    fun run() {
        this.activity.adapter.notifyDataSetChanged()
    }
}
