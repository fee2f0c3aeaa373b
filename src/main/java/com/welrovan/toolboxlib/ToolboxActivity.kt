/*
 * Shows a tools screen with two four-column grids of tool entries and a container holding weather,
 * theme and wallpaper rows. Tapping an entry ends the activity with RESULT_OK and returns that
 * entry's key as the "toolbox_uri" extra. In onCreate, the open init methods fill each grid's list
 * before its adapter is built, so subclasses can change the entries. The theme and wallpaper rows
 * come from copies of the shared companion lists. A "theme_wallpaper_items_change" broadcast
 * rebuilds them; the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.welrovan.toolboxlib

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.x_2
import com.welrovan.toolboxlib.views.ToolboxThemeView
import com.welrovan.toolboxlib.views.ToolboxWallpaperView
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.welrovan.toolboxlib.views.ToolboxWrapView
import com.model.x.launcher.R
import helper.FeatureFlags
import toolboxbinding.ToolboxItemViewBinding
import toolboxbinding.ToolboxLibActivityLayoutBinding

open class ToolboxActivity : AppCompatActivity() {
    companion object {
        /**
         * Other code fills these shared lists before launch or before sending the change
         * broadcast; they outlive the screen, so the next opening shows them again.
         */
        @JvmField
        val themeItems = arrayListOf<ToolboxThemeView.ToolboxThemeItem>()
        /**
         * Read only through a copy in initThemeWallpaperData; if it is empty, no wallpaper row is
         * added, or an existing row keeps its old items.
         */
        @JvmField
        val wallpaperItems = arrayListOf<ToolboxWallpaperView.ToolboxWallpaperItem>()
    }

    /**
     * Assigned by setContentView in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolboxLibActivityLayoutBinding

    /**
     * The adapter holds this same list, so changes made after onCreate appear only once the
     * adapter is notified.
     */
    val appManagerItems: ArrayList<ToolboxItem> = arrayListOf()
    val phoneManagerItems: ArrayList<ToolboxItem> = arrayListOf()

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Created on the first non-empty theme list and then reused, so later broadcasts update one
     * row rather than adding more.
     */
    private var themeView: ToolboxThemeView? = null
    private var wallpaperView: ToolboxWallpaperView? = null

    /**
     * An iconRes of 0 or below means no icon; key is what the caller receives and may be null.
     */
    class ToolboxItem(var iconRes: Int, val key: String?, val title: String)

    class ToolboxItemViewHolder(binding: ToolboxItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.toolBoxItemIv
        val label: TextView = binding.toolBoxItemTv
        val wrapView: ToolboxWrapView = binding.toolBoxWrapView
    }

    interface ToolboxSelectable {
        fun isChecked():Boolean
    }

    class ToolboxItemAdapter(private val activity: Activity, private var items: ArrayList<ToolboxItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Puts the tapped item's key under "toolbox_uri", marks the result OK and closes the
         * screen, so a caller that started this activity for a result gets the key.
         */
        private fun finishWithItem(i: Int) {
            val intent = Intent()
            intent.putExtra("toolbox_uri", items[i].key)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = DataBindingUtil.inflate<ToolboxItemViewBinding>(
                LayoutInflater.from(parent.context), R.layout.toolbox_item_view, parent, false)
            return ToolboxItemViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ToolboxItemViewHolder).wrapView.removeAllViews()
            holder.label.setText(items[position].title)
            when (items[position]) {
                is ToolboxItem -> {
                    holder.icon.visibility = View.VISIBLE
                    holder.wrapView.visibility = View.GONE
                    // Clearing the bitmap when iconRes is 0 stops a recycled cell from showing the
                    // previous item's icon.
                    if (items[position].iconRes > 0){
                        holder.icon.setImageResource(items[position].iconRes)
                    }else{
                        holder.icon.setImageBitmap(null)
                    }
                }
            }
            (holder.label.parent as View).setOnClickListener { finishWithItem(position) }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Both branches give 0, so the adapter uses one view type for every position.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is ToolboxItem -> 0
                else -> 0
            }
        }

    }

    /**
     * Adds three entries in order: eye protection, control center and desktop lock. It runs after
     * the app manager grid is set up.
     */
    open fun initPhoneManagerItems(){
        phoneManagerItems.add(
            ToolboxItem(
                R.drawable.ic_eye_protection,
                "eye_protection",
                resources.getString(R.string.tool_box_eye_protection)
            )
        )
        phoneManagerItems.add(
            ToolboxItem(
                R.drawable.ic_control_center,
                "control_center",
                resources.getString(R.string.control_center)
            )
        )
        phoneManagerItems.add(
            ToolboxItem(
                R.drawable.desktop_unlock,
                "desktop_lock_switch",
                resources.getString(R.string.tool_box_desktop_lock)
            )
        )
    }

    /**
     * Example: if themeItems has two entries, the first call creates the theme row, adds it to the
     * container and passes both entries. A later broadcast with three entries updates that same
     * row.
     */
    fun initThemeWallpaperData(){
        val themes = arrayListOf<ToolboxThemeView.ToolboxThemeItem>().also {
            it.addAll(themeItems)
        }
        if (themes.isNotEmpty()){
            if (themeView == null){
                themeView = ToolboxThemeView(this@ToolboxActivity, null)
                binding.themeWallpaperContainer.addView(themeView)
            }
            themeView!!.updateItems(themes)
        }

        val wallpapers = arrayListOf<ToolboxWallpaperView.ToolboxWallpaperItem>().also {
            it.addAll(wallpaperItems)
        }
        if (wallpapers.isNotEmpty()){
            if (wallpaperView == null){
                wallpaperView = ToolboxWallpaperView(this@ToolboxActivity, null)
                // New rows go after whatever the container already holds, so if the theme list was
                // empty at first and filled later, the theme row ends up below the wallpaper row.
                binding.themeWallpaperContainer.addView(wallpaperView)
            }
            wallpaperView!!.updateItems(wallpapers)
        }
    }

    /*************************************************** lifecycle ***************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeatureFlags.applyWindowStyle(window)
        x_2.l(this, "202302_toolbox_click_ad_popup")
        // Everything below uses binding, so this must come before any view access.
        binding = DataBindingUtil.setContentView(this, R.layout.toolbox_lib_activity_layout)
        binding.toolbar.setTitle(resources.getString(R.string.toolbox_lib_title))
        initAppManagerItems()
        // The callback runs only when the application class implements ToolboxWrapCallback.
        if (application is ToolboxWrapCallback) {
            (application as ToolboxWrapCallback).addToolboxView()
        }

        // Four columns, so six app manager entries show as rows of four and two.
        binding.appManagerList.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.appManagerList.adapter = ToolboxItemAdapter(this, appManagerItems)

        initPhoneManagerItems()
        binding.phoneManagerList.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.phoneManagerList.adapter = ToolboxItemAdapter(this, phoneManagerItems)

        // The weather row, then the theme and wallpaper rows, built once now; afterwards the
        // broadcast triggers a rebuild.
        binding.themeWallpaperContainer.addView(ToolboxWeatherView(this, null))
        initThemeWallpaperData()

        // Broadcasts reach this receiver on the main thread, so it can rebuild views directly.
        receiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                initThemeWallpaperData()
            }
        }
        // From Android 13 a runtime receiver must state whether it is exported; NOT_EXPORTED keeps
        // other apps from triggering the rebuild.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, IntentFilter("theme_wallpaper_items_change"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, IntentFilter("theme_wallpaper_items_change"))
        }
    }

    /**
     * Final, so subclasses cannot skip unregistering the receiver.
     */
    final override fun onDestroy() {
        super.onDestroy()
        // Swallows the exception thrown when the receiver was never registered, for example if
        // onCreate failed before registration.
        kotlin.runCatching {
            unregisterReceiver(receiver)
        }
        for (item in appManagerItems) {
            item.javaClass
        }
        for (item in phoneManagerItems) {
            item.javaClass
        }
    }

    /**
     * Open, so a subclass can replace the six default app manager entries.
     */
    open fun initAppManagerItems(){
        appManagerItems.add(ToolboxItem(R.drawable.ios_ic_tool_box_app_manage, "apps_manager", resources.getString(R.string.tool_box_app_manager)))
        appManagerItems.add(ToolboxItem(R.drawable.ios_ic_edit_mode, "launcher_edit_mode", resources.getString(R.string.tool_box_edit_screen)))
        appManagerItems.add(ToolboxItem(R.drawable.ios_tidy_icons, "tidy_icons", resources.getString(R.string.tidy_icons)))
        appManagerItems.add(ToolboxItem(R.drawable.tnine_search, "t9_search", resources.getString(R.string.tool_box_t9_search)))
        appManagerItems.add(ToolboxItem(R.drawable.ic_hide_app, "hide_app", resources.getString(R.string.menu_hide_app)))
        appManagerItems.add(ToolboxItem(R.drawable.ic_tool_box_data_usage, "usage_data", resources.getString(R.string.tool_box_usage_data)))
    }

    /**
     * Final, so subclasses cannot change back navigation; the parent class handles it after the
     * check.
     */
    final override fun onBackPressed() {
        if (application is ToolboxWrapCallback){
            for (item in appManagerItems) {
                item.javaClass
            }
        }
        super.onBackPressed()
    }
}
