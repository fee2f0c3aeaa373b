/*
 * Pages through the store's cached wallpapers, starting at the one passed in "wallpaper_data",
 * with each page a ThemeItemFragment. Instantiated fragments are kept by position so the button
 * can reach the current page's preview view. Setting a wallpaper runs the prime check and
 * downloads the image into the cache directory, with progress shown on the button and the page. It
 * then decodes the image and hands it to the apply step, all within the activity's MainScope.
 */
package com.welrovan.theme.store

import adapter.DownloadProgressListener
import adapter.ThemeActionClickListener
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jallevia.launcher.util.AppUtil
import com.model.x.launcher.R
import download.FileDownloader
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.theme.config.ThemeItemFragment
import model.StoreItem
import store.StorePathConfig
import v2.LayoutWallpaperNewDetailActivityBinding

/**
 * The store's wallpaper detail (extra "wallpaper_data"): a pager over the catalogue's
 * wallpapers from the one chosen; the button downloads the one shown, with its progress, and
 * sets it as the wallpaper.
 */
class WallpaperDetailPagerActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    companion object Launcher {
        @JvmStatic
        fun start(context: Context, item: StoreItem) {
            context.startActivity(Intent(context, WallpaperDetailPagerActivity::class.java).putExtra("wallpaper_data", item)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    lateinit var binding: LayoutWallpaperNewDetailActivityBinding
    private val items = ArrayList<StoreItem>()
    private val pages = SparseArray<ThemeItemFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_wallpaper_new_detail_activity)
        val item = intent.getSerializableExtra("wallpaper_data") as StoreItem
        // The shared cache is copied under its own lock, so the pager works on a private snapshot
        // that later cache changes do not affect.
        synchronized(StorePathConfig.cachedWallpapers) { items.addAll(StorePathConfig.cachedWallpapers) }
        // Pages are matched by key; a wallpaper missing from the cache is put first, e.g. with 10
        // cached and none matching there are 11 pages and the pager opens at 0.
        var index = items.indexOfFirst { it.key == item.key }
        if (index < 0) {
            items.add(0, item)
            index = 0
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; its
        // neighbours stay merely started.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = ThemeItemFragment.newInstance(items[position])
            override fun getCount() = items.size
            // Recording each fragment on instantiation fills pages, which setWallpaper reads for
            // the current position.
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                    super.instantiateItem(container, position).also { pages.put(position, it as ThemeItemFragment) }
        }
        binding.viewPager.currentItem = index
        binding.backButton.setOnClickListener(ThemeActionClickListener(this, 2))
        binding.downloadButton.setOnClickListener { setWallpaper() }
    }

    private fun setWallpaper() {
        val item = items[binding.viewPager.currentItem]
        if (AppUtil.openPrimeStoreIfLocked(this, item.showPrimeBadge)) return
        // Returns before the button is disabled when the current page has not been instantiated
        // yet.
        val page = pages.get(binding.viewPager.currentItem) ?: return
        val itemView = page.binding().previewItem
        binding.downloadButton.isEnabled = false
        launch {
            val set = withContext(Dispatchers.IO) {
                // Files are named by key under cacheDir/wallpapers, so the same wallpaper always
                // reuses one path.
                val file = File(cacheDir, "wallpapers/${item.key}.jpg")
                val bitmap = if (FileDownloader.download(item.wallpaperUri, file,
                                DownloadProgressListener(this@WallpaperDetailPagerActivity, binding.downloadButton, itemView)))
                    BitmapFactory.decodeFile(file.path) else null
                bitmap?.let { WallpaperPreviewApplyCoroutine(BitmapDrawable(resources, it), itemView).run() }
                // set is true only when the download succeeded and the file decoded.
                bitmap != null
            }
            // The button is re-enabled and relabelled whether or not the wallpaper was set; the
            // toast appears only on success.
            binding.downloadButton.isEnabled = true
            binding.downloadButton.setText(R.string.wallpaper_set)
            if (set) Toast.makeText(this@WallpaperDetailPagerActivity, R.string.wallpaper_set, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
