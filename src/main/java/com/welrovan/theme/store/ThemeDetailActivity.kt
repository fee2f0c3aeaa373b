/*
 * Shows a store theme passed in the "theme_data" extra: its name, a like state and count read from
 * ThemeUtils, and a horizontal strip of its preview images. The theme counts as downloaded when
 * the folder at path plus name exists. In that case the button reads apply and opens
 * ThemePreviewActivity. Otherwise it downloads, unless the prime check opens the store instead.
 * Downloads run in the activity's MainScope with file work on the IO dispatcher, and onDestroy
 * cancels that scope.
 */
package com.welrovan.theme.store

import adapter.StoreClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallevia.launcher.util.AppUtil
import com.model.x.launcher.R
import download.FileDownloader
import download.ProgressListener
import graphics.LoadingPlaceholder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ThemeInfo
import theme.ThemeUtils
import v2.ThemeDetailLayoutBinding

/**
 * The store's theme detail (extra "theme_data"): the theme's previews, its like, and its
 * download with progress; once downloaded, the button opens the theme's preview to apply it.
 */
class ThemeDetailActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    companion object ThemeDetailLauncher {
        @JvmStatic
        fun start(activity: Activity, theme: ThemeInfo) {
            activity.startActivity(Intent(activity, ThemeDetailActivity::class.java).putExtra("theme_data", theme))
        }
    }

    lateinit var dataBean: ThemeInfo
    lateinit var binding: ThemeDetailLayoutBinding
    private val latestAdapter = LatestAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.theme_detail_layout)
        dataBean = intent.getSerializableExtra("theme_data") as ThemeInfo
        binding.themeName.text = dataBean.name
        // Like state and count are both keyed by the theme's name; the catalogue's likes value is
        // passed along with that key.
        dataBean.isLiked = ThemeUtils.isLiked(this, dataBean.name)
        dataBean.likeCount = ThemeUtils.getLikeCount(this, dataBean.likes, dataBean.name)
        binding.likeIcon.setImageResource(if (dataBean.isLiked) R.drawable.ic_love_selected else R.drawable.ic_love)
        binding.likeCountText.text = "${dataBean.likeCount}"
        binding.likeLayout.setOnClickListener(StoreClickListener(this, 0))
        binding.backButton.setOnClickListener { finish() }
        binding.previewList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.previewList.adapter = latestAdapter
        ThemeDetailRefreshCoroutine(latestAdapter).run()
        binding.downloadButton.setOnClickListener {
            if (themeDir().exists()) ThemePreviewActivity.start(this, dataBean)
            else if (!AppUtil.openPrimeStoreIfLocked(this, dataBean.isPrime)) download()
        }
        updateButton()
    }

    /**
     * The folder is path concatenated with name with no separator added, so it sits under path
     * only when path ends with one; its existence is what updateButton and the click handler test.
     */
    private fun themeDir() = File(dataBean.path + dataBean.name)

    private fun updateButton() {
        binding.downloadButton.setText(if (themeDir().exists()) R.string.theme_apply else R.string.theme_download)
    }

    /** Gets the theme's zip into the store path, unpacks it beside it and tells the store. */
    private fun download() {
        // The button stays disabled for the whole download so a second tap cannot start another.
        binding.downloadButton.isEnabled = false
        // Progress may be reported from the IO thread, hence runOnUiThread before touching the
        // button.
        val listener = ProgressListener { p -> runOnUiThread { binding.downloadButton.setProgressText("", p) } }
        launch {
            val done = withContext(Dispatchers.IO) {
                val zip = File(dataBean.path + dataBean.name + ".zip")
                // && short-circuits: unzip runs only after a successful download, and done is
                // false if either step fails.
                FileDownloader.download(dataBean.zipUrl, zip, listener) && FileDownloader.unzip(zip, themeDir())
            }
            if (done) {
                dataBean.downloaded = true
                sendBroadcast(Intent("com.welrovan.themeaction_installed_theme").setPackage(packageName))
            }
            // Re-enabled on success and failure alike; updateButton then shows apply only if the
            // folder now exists.
            binding.downloadButton.isEnabled = true
            updateButton()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope keeps an unfinished download coroutine from resuming its
        // main-thread steps on the destroyed views.
        cancel()
    }

    /** The theme's previews side by side. */
    inner class LatestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            // Before layout the parent height is 0, so 480dp is used instead; the width is 0.56 of
            // the height, e.g. at density 2 a 960px-high item is 537px wide.
            val height = parent.height.takeIf { it > 0 } ?: (480 * resources.displayMetrics.density).toInt()
            image.layoutParams = RecyclerView.LayoutParams((height * 0.56f).toInt(), height)
            image.setPadding(12, 12, 12, 12)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            // Each preview entry is cast to String here; the size of the same list sets
            // getItemCount.
            Glide.with(this@ThemeDetailActivity).load(dataBean.previews[position] as String)
                    .placeholder(LoadingPlaceholder(image)).into(image)
        }

        override fun getItemCount(): Int = dataBean.previews.size
    }
}
