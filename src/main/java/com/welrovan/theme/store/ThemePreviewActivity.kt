/*
 * Previews a downloaded theme passed in "theme_data". It shows the theme's wallpaper file when
 * present, otherwise its preview URL, and a four-column grid of the installed apps drawn with the
 * theme's icons. The app list loads on the IO dispatcher and lands in the shared themeItems list,
 * which both the grid here and ThemePreviewConfigFragment read. Apply runs the prime check, sets
 * the wallpaper in the background, then records the theme and broadcasts the change. All of this
 * work runs in the activity's MainScope, which onDestroy cancels.
 */
package com.welrovan.theme.store

import adapter.StoreClickListener
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallevia.launcher.Utilities
import com.jallevia.launcher.util.AppUtil
import com.model.x.launcher.R
import f3.ThemeConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.apps.AppListProvider
import launcher.apps.UserHandleWrapper
import launcher.theme.config.ThemePreviewConfigFragment
import model.ThemeInfo
import theme.ThemeUtils
import v2.ThemePreviewItemBinding
import v2.ThemePreviewLayoutBinding
import y2.ThemePreviewItem

/**
 * The preview of a downloaded theme (extra "theme_data"): its wallpaper with the theme's icons for
 * the installed apps, the icon config (ThemePreviewConfigFragment), and Apply, which sets that
 * wallpaper and makes it the applied theme.
 */
class ThemePreviewActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    companion object {
        const val REQUEST_CODE = 1201

        /** The installed apps' icons in the preview shown, which the icon config redraws. */
        @JvmField
        val themeItems = ArrayList<ThemePreviewItem>()

        @JvmStatic
        fun start(context: Context, theme: ThemeInfo) {
            // FLAG_ACTIVITY_NEW_TASK lets any Context start it, not only an activity.
            context.startActivity(Intent(context, ThemePreviewActivity::class.java).putExtra("theme_data", theme)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    lateinit var theme: ThemeInfo
    lateinit var binding: ThemePreviewLayoutBinding
    lateinit var themeConfig: ThemeConfig
    lateinit var adapter: RecyclerView.Adapter<*>

    /** The theme's folder under the store path. */
    fun themeFile() = File(theme.path + theme.name)

    /**
     * The wallpaper is expected as wallpaper.jpg inside the theme's folder; both the preview image
     * and apply use this path.
     */
    private fun wallpaperFile() = File(themeFile(), "wallpaper.jpg")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.theme_preview_layout)
        theme = intent.getSerializableExtra("theme_data") as ThemeInfo
        binding.titleText.text = theme.name
        Glide.with(this).load(if (wallpaperFile().exists()) wallpaperFile() else theme.previewUrl).into(binding.previewImage)
        binding.backButton.setOnClickListener(StoreClickListener(this, 1))
        binding.applyButton.setOnClickListener { apply() }
        // The config is loaded before the item load is launched below, since loadThemeItems reads
        // it for every app.
        themeConfig = ThemeConfig.load(this, themeFile())
        adapter = IconAdapter()
        binding.iconGrid.layoutManager = GridLayoutManager(this, 4)
        binding.iconGrid.adapter = adapter
        binding.configButton.setOnClickListener {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ThemePreviewConfigFragment())
                    .addToBackStack(null).commit()
        }
        launch {
            val items = withContext(Dispatchers.IO) { loadThemeItems() }
            // The shared list is cleared and refilled on the main thread after the IO work
            // finishes, and the grid is then redrawn in full.
            themeItems.clear()
            themeItems.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }

    /** The launchable apps, each with the theme's icon for it, else its own. */
    private fun loadThemeItems() = AppListProvider.getInstance(this).loadActivityList(null, UserHandleWrapper.forCurrentUser()).map {
        val packageName = it.componentName.packageName
        // The existence of the returned file decides between the theme's picture and the app's own
        // icon rendered at the screen density.
        val themeIcon = themeConfig.themeIcon(packageName)
        val icon = if (themeIcon.exists()) BitmapFactory.decodeFile(themeIcon.path)
                else Utilities.createIconBitmap(it.loadIcon(resources.displayMetrics.densityDpi), this)
        ThemePreviewItem(it.label.toString(), packageName, null, icon)
    }

    private inner class IconAdapter : RecyclerView.Adapter<ThemePreviewConfigFragment.ThemePreviewViewHolder>() {
        /**
         * Reuses the config fragment's view holder and item layout, so the grid here matches the
         * fragment's list.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ThemePreviewConfigFragment.ThemePreviewViewHolder(
                DataBindingUtil.inflate<ThemePreviewItemBinding>(layoutInflater, R.layout.theme_preview_item, parent, false))

        override fun onBindViewHolder(holder: ThemePreviewConfigFragment.ThemePreviewViewHolder, position: Int) {
            val item = themeItems[position]
            holder.binding.previewTitle.text = item.title
            holder.binding.previewImage.setImageBitmap(item.bitmap ?: item.defaultBitmap)
        }

        override fun getItemCount() = themeItems.size
    }

    private fun apply() {
        // A locked prime theme opens the store instead and nothing is applied.
        if (AppUtil.openPrimeStoreIfLocked(this, theme.isPrime)) return
        launch {
            // The wallpaper step finishes on the IO dispatcher before the theme package and name
            // are saved on the main thread.
            withContext(Dispatchers.IO) { ThemeWallpaperApplyCoroutine(this@ThemePreviewActivity, wallpaperFile().path).run() }
            ThemeUtils.applyThemePackage(this@ThemePreviewActivity, theme.packageName)
            ThemeUtils.setCurrentThemeName(this@ThemePreviewActivity, theme.name)
            // setPackage keeps the broadcast inside this app; the file name extra and the name
            // extra both carry theme.name.
            val intent = Intent("$packageName.ACTION_APPLY_THEME").setPackage(packageName)
            intent.putExtra("EXTRA_THEME_FILE_NAME", theme.name)
            intent.putExtra("EXTRA_THEME_PKG", theme.packageName)
            intent.putExtra("EXTRA_THEME_NAME", theme.name)
            sendBroadcast(intent)
            Toast.makeText(this@ThemePreviewActivity, R.string.theme_applied_toast, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope so an unfinished load or apply does not resume into a destroyed
        // activity.
        cancel()
    }
}
