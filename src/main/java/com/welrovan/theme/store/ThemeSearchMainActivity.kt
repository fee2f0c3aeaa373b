/*
 * Runs a search screen over either store themes or wallpapers, chosen by the "extra_tab" extra
 * that start() puts on the intent; any value other than "theme" gives wallpaper mode. onCreate
 * starts a background load that fills latestThemes or wallpapers, and meanwhile builds rows of
 * tappable filter labels from label JSON. Each text change goes through afterTextChanged, which
 * copies matching entries into shownThemes or shownWallpapers and refreshes the grid. The grid's
 * adapter reads only those shown lists. The decorations read padding from the activity, so
 * onCreate must set it before the first layout pass. The source lists are filled on an IO thread
 * and read on the main thread, so both sides lock the same list.
 */
package com.welrovan.theme.store

import adapter.PrimeRateProvider
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.StoreItem
import model.ThemeInfo
import com.bumptech.glide.Glide
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.config.WpaperConfigService
import com.welrovan.theme.store.util.FlowLayout
import com.model.x.launcher.R
import v2.ThemeLatestViewItemBinding
import v2.ThemeLibSearchLayoutBinding
import v2.WallpaperFeedItemViewBinding
import graphics.LoadingPlaceholder
import helper.StatusBarHelper
import store.StorePathConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import theme.ThemeUtils

class ThemeSearchMainActivity : AppCompatActivity(), TextWatcher, CoroutineScope by MainScope() {

    companion object ThemeSearchNavigator {
        /**
         * Passing a null tab is allowed: onCreate then falls back to "theme" mode.
         */
        fun start(activity: Activity, tab: String?) {
            val intent = Intent(activity, ThemeSearchMainActivity::class.java)
            intent.putExtra("extra_tab", tab)
            activity.startActivity(intent)
        }

        /**
         * Converts each entry with getString. A missing entry throws JSONException, which reaches
         * the caller's catch in onCreate.
         */
        private fun toStringList(arr: JSONArray): ArrayList<String> {
            val list = ArrayList<String>()
            for (i in 0 until arr.length()) list.add(arr.getString(i))
            return list
        }
    }

    /**
     * Decides both the data loaded and the adapter attached. It is set once in onCreate, before
     * anything reads it.
     */
    lateinit var tab: String

    /**
     * Horizontal item gap in pixels, taken from a dimension resource in onCreate. Both item
     * decorations read it on every layout pass.
     */
    var padding = 0
        private set
    lateinit var binding: ThemeLibSearchLayoutBinding
    /**
     * What the theme grid shows, rebuilt on each text change from latestThemes. getItemCount and
     * onBindViewHolder index into it.
     */
    val shownThemes = ArrayList<ThemeInfo>()
    /**
     * Full set of searchable themes, filled once by loadLatestThemes on an IO thread. Every access
     * locks this list.
     */
    private val latestThemes = ArrayList<ThemeInfo>()
    var labelStyles: List<String>? = null
    var labelShapes: List<String>? = null
    var labelColors: List<String>? = null
    var labelLives: List<String>? = null
    /**
     * Full set of searchable wallpapers. It is filled on an IO thread and read under its own lock
     * in afterTextChanged.
     */
    val wallpapers = ArrayList<StoreItem>()
    private val latestAdapter = ThemeLatestAdapter()
    private val wallpaperAdapter = WallpaperFeedAdapter()
    /**
     * What the wallpaper grid shows, the wallpaper counterpart of shownThemes.
     */
    val shownWallpapers = ArrayList<StoreItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 21 and above, the translucent status bar flag is cleared and system bar
        // backgrounds are drawn by the window, so the status bar can take its own color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val win = window
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            androidx.core.widget.WhiteStatusBar.apply(win)
        }
        StatusBarHelper.applyStatusBarStyle(this)
        // Every listener and adapter below uses binding, so this call must come first.
        binding = DataBindingUtil.setContentView(this, R.layout.theme_lib_search_layout)
        tab = intent.getStringExtra("extra_tab") ?: "theme"
        padding = resources.getDimension(R.dimen.theme_item_list_padding_start_end).toInt()

        binding.backButton.setOnClickListener { finish() }

        binding.clearButton.setOnClickListener { binding.searchEdit.setText("") }

        // The coroutine belongs to the MainScope this class delegates to, so cancel() in onDestroy
        // stops it. Nothing re-runs the filter when loading ends. A query typed earlier shows only
        // what had loaded by then, until the text changes again.
        launch(Dispatchers.IO) {
            if (tab == "theme") {
                loadLatestThemes()
            } else {
                // Takes the lock because afterTextChanged walks this list on the main thread under
                // the same lock.
                synchronized(wallpapers) { wallpapers.addAll(StorePathConfig.cachedWallpapers) }
                // The wallpaper data is fetched and parsed only when the cache gave nothing. A
                // non-null but empty cache falls through to it the same way.
                if (wallpapers.isEmpty()) {
                    val data = StorePathConfig.loadWallpaperData()
                    shownWallpapers.clear()
                    if (data != null) {
                        val parsed = StorePathConfig.parseWallpapers(data)
                        synchronized(wallpapers) { wallpapers.addAll(parsed) }
                    }
                }
            }
        }

        // The listener is registered before the label views exist. A label tap sets the text and
        // so runs afterTextChanged.
        binding.searchEdit.addTextChangedListener(this)
        if (tab == "theme") {
            var data: String? = null
            try {
                data = ThemeConfigService.getThemeLabelData()
            } catch (ignored: Exception) {
            }

            // With no label data at all, none of the four rows is touched and they keep their
            // layout defaults.
            if (data != null) {
                try {
                    val json = JSONObject(data)
                    val dataObj = json.getJSONObject("data")

                    val styleStrArray = dataObj.getJSONArray("Style")
                    val shapeStrArray = dataObj.getJSONArray("Shape")
                    val colorStrArray = dataObj.getJSONArray("Color")
                    val lifeStrArray = dataObj.getJSONArray("Life")
                    labelStyles = toStringList(styleStrArray)
                    labelShapes = toStringList(shapeStrArray)
                    labelColors = toStringList(colorStrArray)
                    labelLives = toStringList(lifeStrArray)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // These calls run even if parsing failed: a list never assigned stays null and its
                // row is hidden, as in the wallpaper branch.
                addLabelViews(labelStyles, binding.popFilterStyleFl)
                addLabelViews(labelShapes, binding.popFilterShapeFl)
                addLabelViews(labelColors, binding.popFilterColorFl)
                addLabelViews(labelLives, binding.popFilterLifeFl)
                // Theme mode has only four label groups, so the fifth row is hidden.
                binding.popFilterOtherFl.visibility = View.GONE
            }

            // The adapter, its layout manager and its decoration are created together inside the
            // adapter. The decoration's column math relies on that manager's two-span grid.
            binding.recyclerView.adapter = latestAdapter
            binding.recyclerView.layoutManager = latestAdapter.layoutManager
            binding.recyclerView.addItemDecoration(latestAdapter.itemDecoration)
        } else {
            var data: String? = null
            try {
                data = WpaperConfigService.getWallpaperLabelData()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var categoryTags: ArrayList<String>? = null
            var styleTags: ArrayList<String>? = null
            var colorTags: ArrayList<String>? = null
            var festivalTags: ArrayList<String>? = null
            var otherTags: ArrayList<String>? = null
            // With no data, the five rows keep their layout defaults. If parsing throws, the lists
            // assigned before the throw still fill their rows, and the rest stay null and are
            // hidden.
            if (data != null) {
                try {
                    val json = JSONObject(data)
                    val dataObj = json.getJSONObject("data")
                    val categoryArray = dataObj.getJSONArray("category")
                    val styleArray = dataObj.getJSONArray("Style")
                    val colorArray = dataObj.getJSONArray("Color")
                    val festivalArray = dataObj.getJSONArray("Festival")
                    val otherArray = dataObj.getJSONArray("Other")

                    categoryTags = toStringList(categoryArray)
                    styleTags = toStringList(styleArray)
                    colorTags = toStringList(colorArray)
                    festivalTags = toStringList(festivalArray)
                    otherTags = toStringList(otherArray)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The wallpaper groups reuse the theme rows in order: category goes in the style
                // row, style in the shape row, festival in the life row. Those titles are retitled
                // to match, and the color row keeps its layout title.
                addLabelViews(categoryTags, binding.popFilterStyleFl)
                binding.popFilterStyleTitle.text = getString(R.string.category_title)
                addLabelViews(styleTags, binding.popFilterShapeFl)
                binding.popFilterShapeTitle.text = "Style"
                addLabelViews(colorTags, binding.popFilterColorFl)
                addLabelViews(festivalTags, binding.popFilterLifeFl)
                binding.popFilterLifeTitle.text = "Festival"
                addLabelViews(otherTags, binding.popFilterOtherFl)
                binding.popFilterOtherTitle.text = "Other"
            }

            binding.recyclerView.adapter = wallpaperAdapter
            binding.recyclerView.layoutManager = wallpaperAdapter.layoutManager
            binding.recyclerView.addItemDecoration(wallpaperAdapter.itemDecoration)
        }
    }

    /**
     * Runs on the IO coroutine started in onCreate. It adds to latestThemes only themes whose
     * category is "latest" and whose file is not yet in the theme directory.
     */
    fun loadLatestThemes() {
        shownThemes.clear()
        val data = ThemeConfigService.getThemeData()
        if (data != null) {
            // optJSONArray gives null for a missing or non-array "themes", so nothing is added.
            // getThemeData returning null has the same result.
            val themes = JSONObject(data).optJSONArray("themes")
            if (themes != null) {
                for (i in 0 until themes.length()) {
                    // A non-object entry makes this cast throw, and the remaining entries are not
                    // read. Themes added before it stay in the list.
                    val themeObj = themes.get(i) as JSONObject
                    val bean = ThemeInfo()
                    bean.name = themeObj.optString("theme_name")
                    bean.savePath = StorePathConfig.THEME_DIR
                    // Missing numeric fields become 0 through optInt. A missing zip_size becomes
                    // NaN through optDouble.
                    bean.themeId = themeObj.optInt("theme_id")
                    bean.likes = themeObj.optInt("theme_like")
                    bean.zipSize = themeObj.optDouble("zip_size")
                    bean.isPrime = themeObj.optInt("prime_tag") == 1
                    val previewArray = themeObj.optJSONArray("theme_preview")
                    if (previewArray != null) {
                        for (j in 0 until previewArray.length()) {
                            bean.previewUrls.add(ThemeUtils.formatUrl(previewArray.getString(j)))
                        }
                    }
                    if (com.android.billingclient.api.a0_2.e(bean.previewUrls)) {
                        // The first preview URL is the one image that onBindViewHolder loads for
                        // the card.
                        bean.previewUrl = bean.previewUrls[0] as String
                    }
                    // Both tag_category and category_name entries go into tags, so a query can
                    // match either.
                    val tagArray = themeObj.optJSONArray("tag_category")
                    if (tagArray != null) {
                        for (j in 0 until tagArray.length()) {
                            bean.tags.add(tagArray.get(j) as String)
                        }
                    }
                    val categoryArray = themeObj.optJSONArray("category_name")
                    if (categoryArray != null) {
                        for (j in 0 until categoryArray.length()) {
                            bean.tags.add(categoryArray.get(j) as String)
                            // Only the first category_name entry becomes category, and that
                            // decides the "latest" check below. For example, ["latest", "dark"]
                            // gives category "latest" and tags that include both.
                            if (j == 0) {
                                bean.category = categoryArray.get(j) as String
                            }
                        }
                    }
                    bean.zipUrl = ThemeUtils.formatUrl(themeObj.optString("zip_url"))
                    bean.isOnline = true
                    val packageName = "com.welrovan.theme." + bean.name
                    bean.packageName = packageName
                    // Strip the "com.welrovan.theme." prefix to get the local file name
                    val fileName = packageName.substring(19)
                    // The file name equals the theme name, because the prefix is exactly 19
                    // characters. A theme already saved under that name is left out of the search.
                    if (!File(bean.savePath + fileName).exists()) {
                        val category: String? = bean.category
                        if (category?.equals("latest", ignoreCase = true) == true) {
                            // This runs on Dispatchers.IO, while afterTextChanged reads
                            // latestThemes on the main thread. The loop that reads the list takes
                            // the same lock.
                            synchronized(latestThemes) {
                                latestThemes.add(bean)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list hides the row. A non-null list, even an empty one, replaces the row's children,
     * so calling again rebuilds it.
     */
    private fun addLabelViews(labels: List<String>?, flowLayout: FlowLayout) {
        if (labels == null) {
            flowLayout.visibility = View.GONE
            return
        }
        val padding_x = resources.getDimension(R.dimen.new_theme_label_padding_left).toInt()
        val padding_y = resources.getDimension(R.dimen.new_theme_label_padding_top).toInt()
        val margins = resources.getDimension(R.dimen.new_theme_label_margins).toInt()
        // One LayoutParams object is shared by every label in the row. Each label gets a right and
        // bottom margin only, which spaces the labels as they wrap.
        val labelParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        labelParams.setMargins(0, 0, margins, margins)
        flowLayout.removeAllViews()
        for (i in labels.indices) {
            val tv = TextView(this)
            tv.textSize = 14f
            tv.text = labels[i]
            tv.setMaxEms(10)
            tv.setSingleLine()
            tv.setTextColor(Color.rgb(66, 66, 66))
            tv.setPadding(padding_x, padding_y, padding_x, padding_y)
            tv.layoutParams = labelParams

            // The background is chosen by which row is being filled. popFilterOtherFl matches no
            // branch, so its labels get no background drawable.
            when(flowLayout) {
                binding.popFilterStyleFl -> {
                    tv.setBackgroundResource(R.drawable.theme_search_tag_style_bg)
                }
                binding.popFilterShapeFl -> {
                    tv.setBackgroundResource(R.drawable.theme_search_tag_shape_bg)
                }
                binding.popFilterColorFl -> {
                    tv.setBackgroundResource(R.drawable.theme_search_tag_color_bg)
                }
                binding.popFilterLifeFl -> {
                    tv.setBackgroundResource(R.drawable.theme_search_tag_life_bg)
                }
            }
            // Each label grows from zero to full size, and the third key frame holds it at full
            // size for the rest of the run.
            val anim1 = ObjectAnimator.ofFloat(tv, "scaleX", *floatArrayOf(0f, 1.0f, 1.0f))
            val anim2 = ObjectAnimator.ofFloat(tv, "scaleY", *floatArrayOf(0f, 1.0f, 1.0f))
            val animatorSet = AnimatorSet()
            animatorSet.play(anim1).with(anim2)
            // Later labels animate longer, so they finish one after another. Label 0 takes 600 ms
            // and label 2 takes 600 + 2·80 = 760 ms.
            var temp = (i * 80).toLong()
            temp += 600
            animatorSet.duration = temp
            animatorSet.start()
            // Tapping a label puts its text in the search field, which runs afterTextChanged with
            // that text.
            tv.setOnClickListener { binding.searchEdit.setText(tv.text) }
            flowLayout.addView(tv)
        }
    }

    /**
     * Both shown lists are cleared on each change, whatever the tab. An empty query therefore
     * leaves the grid with nothing to show while the filter rows return.
     */
    override fun afterTextChanged(str: Editable) {
        shownThemes.clear()
        shownWallpapers.clear()
        if (str.isEmpty()) {
            binding.filterLayout.visibility = View.VISIBLE
            binding.clearButton.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            if (tab == "theme") {
                // Matches are gathered into a local list while the lock is held and copied to
                // shownThemes after release, so the adapter's list is never filled under the lock.
                val shown = ArrayList<ThemeInfo>()
                // Under the lock that the background add takes.
                synchronized(latestThemes) {
                for (theme in latestThemes) {
                    // A theme is shown if any of its tags passes f8.TextHelper.contains against
                    // the query. A theme with no tags never matches.
                    if (theme.tags.any { f8.TextHelper.contains(it as String, str, true) }) {
                        shown.add(theme)
                    }
                }
                }
                shownThemes.addAll(shown)
                binding.recyclerView.visibility = View.VISIBLE
                binding.filterLayout.visibility = View.GONE
            } else {
                val shown = ArrayList<StoreItem>()
                synchronized(wallpapers) {
                for (wallpaper in wallpapers) {
                    // Only categoryTags are searched for wallpapers. Any other fields of StoreItem
                    // do not take part.
                    if (wallpaper.categoryTags.any { f8.TextHelper.contains(it as String, str, true) }) {
                        shown.add(wallpaper)
                    }
                }
                }
                shownWallpapers.addAll(shown)
                binding.filterLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
            binding.clearButton.visibility = View.VISIBLE
        }
        // Whichever adapter onCreate attached is refreshed. The null check covers a missing
        // adapter.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading coroutines end with the screen.
        cancel()
    }

    /**
     * Required by TextWatcher; only afterTextChanged does work.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, before: Int) {
    }

    /**
     * Holds the binding so onBindViewHolder can cast it back to ThemeLatestViewItemBinding.
     */
    class LatestThemeViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ThemeLatestAdapter internal constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A two-span grid in which every item spans one (see LatestSpanSizeLookup), so cards sit
         * in two columns.
         */
        val layoutManager = GridLayoutManager(this@ThemeSearchMainActivity, 2).also {
            it.spanSizeLookup = LatestSpanSizeLookup(this@ThemeSearchMainActivity)
        }
        val itemDecoration = LatestItemDecoration(this@ThemeSearchMainActivity)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LatestThemeViewHolder(
                DataBindingUtil.inflate<ThemeLatestViewItemBinding>(LayoutInflater.from(this@ThemeSearchMainActivity),
                        R.layout.theme_latest_view_item, parent, false
                )
        )

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            ((holder as LatestThemeViewHolder).binding as ThemeLatestViewItemBinding).let {
                val theme = shownThemes[position]
                // With no preview URL, Glide is not called, and the image view keeps what it
                // showed for a recycled row.
                if (theme.previewUrl != null) {
                    Glide.with(
                            this@ThemeSearchMainActivity
                    ).load(theme.previewUrl).placeholder(LoadingPlaceholder(it.themePreview)).into(it.themePreview)
                }
                val visibility = when (theme.isPrime) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                it.primeTag.visibility = visibility
                var realTimeLikes = ThemeUtils.getLikeCount(this@ThemeSearchMainActivity, theme.likes, theme.name)
                // The stored count may be at most one above the bean's count, the one like made
                // here. With likes 10, a stored 11 is shown as is, while a stored 13 or 9 is
                // overwritten with 10 and 10 is shown.
                val likeVisibleCount = realTimeLikes - theme.likes
                // A stored count that drifted from the bean's count is reset to it
                if (likeVisibleCount != 0 && likeVisibleCount != 1) {
                    ThemeUtils.saveLikeCount(this@ThemeSearchMainActivity, theme.likes, theme.name)
                    realTimeLikes = theme.likes
                }
                it.likeCount.text = realTimeLikes.toString()
                it.likeIcon.isSelected = ThemeUtils.isLiked(this@ThemeSearchMainActivity, theme.name)
                it.likeIcon.setImageResource(
                        when (ThemeUtils.isLiked(this@ThemeSearchMainActivity, theme.name)) {
                            true -> R.drawable.ic_love_selected
                            else -> R.drawable.ic_love
                        }
                )
                it.themeName.text = theme.name
                // The row's own binding goes to the handler, so it updates this row's views
                // directly without a rebind.
                it.likeLayout.setOnClickListener { _ -> toggleLatestLike(theme, it) }

                it.root.setOnClickListener { _ -> openThemeDetail(theme) }
            }
        }


        fun openThemeDetail(theme: ThemeInfo) {
            ThemeDetailActivity.ThemeDetailLauncher.start(this@ThemeSearchMainActivity, theme)
        }

        /**
         * This flips the like state, changes the count by one, and saves the state, the list of
         * liked themes and the count.
         */
        fun toggleLatestLike(theme: ThemeInfo, it: ThemeLatestViewItemBinding) {
            // The liked flag is read from storage, not from theme.isLiked, so the branch matches
            // what onBindViewHolder showed.
            if (ThemeUtils.isLiked(this@ThemeSearchMainActivity, theme.name)) {
                ThemeUtils.removeLikedTheme(this@ThemeSearchMainActivity, theme)
                // Changing likes on the bean means the next bind compares the stored count against
                // the new value. After this save the difference is 0, so no reset happens.
                theme.likes--
                it.likeCount.text = theme.likes.toString()
                ThemeUtils.saveLikeCount(this@ThemeSearchMainActivity, theme.likes, theme.name)
                theme.isLiked = false
                it.likeIcon.setImageResource(R.drawable.ic_love)
                ThemeUtils.setThemeLiked(this@ThemeSearchMainActivity, theme.name, false)

            } else {
                theme.likes++
                it.likeCount.text = theme.likes.toString()
                ThemeUtils.addLikedTheme(this@ThemeSearchMainActivity, theme)
                ThemeUtils.saveLikeCount(this@ThemeSearchMainActivity, theme.likes, theme.name)
                it.likeIcon.setImageResource(R.drawable.ic_love_selected)
                theme.isLiked = true
                com.android.billingclient.api.x_2.l(this@ThemeSearchMainActivity, "theme_click_favorite")
                ThemeUtils.setThemeLiked(this@ThemeSearchMainActivity, theme.name, true)
            }
            val bigIconAnim: Animation = AnimationUtils.loadAnimation(
                    this@ThemeSearchMainActivity, R.anim.like_icon_anim
            )
            it.likeIcon.startAnimation(bigIconAnim)
        }

        /**
         * Sized from shownThemes, which only afterTextChanged fills. The grid is empty until a
         * search is typed.
         */
        override fun getItemCount(): Int = shownThemes.size
        override fun getItemViewType(position: Int): Int = 0
    }

    /**
     * Gives the left column a full left margin and half a right margin, and the right column the
     * reverse. Two adjacent cards are then one full padding apart, the same as the outer edges.
     */
    class LatestItemDecoration constructor(private val activity: ThemeSearchMainActivity) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // For a view not yet bound to a position, this returns -1. In Kotlin -1 % 2 is -1, so
            // it takes the right-column branch.
            val position = parent.getChildAdapterPosition(view)
            val paintPadding = activity.padding
            // A new lookup is built on every call. It always returns 1, so the 1 branch always
            // runs.
            val value = LatestSpanSizeLookup(activity).getSpanSize(
                    position
            )
            when (value) {
                1 -> {
                    // Even positions are the left column in a two-span grid. With padding 24, an
                    // even card gets left 24 and right 12, and an odd card gets left 12 and right
                    // 24.
                    if (position % 2 == 0) {
                        outRect.right = paintPadding / 2
                        outRect.left = paintPadding
                    } else {
                        outRect.right = paintPadding
                        outRect.left = paintPadding / 2
                    }
                }
                else -> {
                    outRect.left = paintPadding
                    outRect.right = paintPadding
                }
            }
        }


    }

    /**
     * Reads the adapter's view type for each position. Every type falls into the else branch, so
     * every item spans one column.
     */
    class LatestSpanSizeLookup constructor(private val activity: ThemeSearchMainActivity) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            var spanSize: Int
            when (activity.latestAdapter.getItemViewType(position)) {
                else -> {
                    spanSize = 1
                }
            }
            return spanSize
        }

    }

    inner class WallpaperFeedAdapter internal constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Shared by the layout manager and WallpaperItemDecoration, so the column test in the
         * decoration follows the grid width.
         */
        val spanCount = 2

        val layoutManager = GridLayoutManager(this@ThemeSearchMainActivity, spanCount).also {
            it.spanSizeLookup = WallpaperSpanSizeLookup(this@ThemeSearchMainActivity)
        }
        /**
         * The decoration gets the adapter itself so it can read spanCount.
         */
        val itemDecoration = WallpaperItemDecoration(this@ThemeSearchMainActivity, this)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = WallpaperViewHolder(
                DataBindingUtil.inflate<WallpaperFeedItemViewBinding>(LayoutInflater.from(this@ThemeSearchMainActivity),
                        R.layout.wallpaper_feed_item_view, parent, false
                )
        )

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val wallpaper = shownWallpapers[position]
            ((holder as WallpaperViewHolder).binding as WallpaperFeedItemViewBinding).let {
                // The like count and liked flag are reloaded from StorePathConfig on each bind, so
                // changes saved elsewhere appear when a row is rebound.
                wallpaper.likes = StorePathConfig.getWallpaperLikeCount(this@ThemeSearchMainActivity, wallpaper)
                it.likeCount.text = wallpaper.likes.toString()
                val visibility = when (wallpaper.showPrimeBadge) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
                it.primeTag.visibility = visibility
                val targetImageView = it.wallpaperImage
                // An empty thumbnail URI skips the image load entirely. The image is then
                // delivered through a WallpaperLoadListener built with this adapter and the row
                // binding.
                if (wallpaper.wallpaperThumbUri.isNotEmpty()) {
                    Glide.with(this@ThemeSearchMainActivity).load(wallpaper.wallpaperThumbUri).placeholder(LoadingPlaceholder(targetImageView))
                        .into(
                            WallpaperLoadListener(this, it, this@ThemeSearchMainActivity, targetImageView).toRequestListener()
                        )
                }

                targetImageView.setOnClickListener { _ -> openWallpaperDetail(wallpaper) }
                wallpaper.isLiked = StorePathConfig.isWallpaperLiked(
                    this@ThemeSearchMainActivity, wallpaper.key
                )
                val likeImgSrc = when (wallpaper.isLiked) {
                    true -> R.drawable.ic_love_selected
                    else -> R.drawable.ic_love
                }
                it.likeIcon.setImageResource(likeImgSrc)
                it.likeIcon.setOnClickListener { _ -> toggleWallpaperFavorite(wallpaper, it) }
            }
        }


        fun openWallpaperDetail(wallpaper: StoreItem) {
            val app = this@ThemeSearchMainActivity.applicationContext
            // The short-circuit means an application context that is not a PrimeRateProvider
            // always opens the detail screen. If showPrimeRateDialog returns true, the detail
            // screen is not opened.
            val showPrimeDialogRet: Boolean = app is PrimeRateProvider && app.showPrimeRateDialog(
                this@ThemeSearchMainActivity
            )
            if (!showPrimeDialogRet) {
                WallpaperDetailPagerActivity.Launcher.start(this@ThemeSearchMainActivity, wallpaper)
            }
        }

        fun toggleWallpaperFavorite(
            wallpaper: StoreItem, it: WallpaperFeedItemViewBinding
        ) {
            // The new count is worked out from the state before the flip. Liked with 5 likes gives
            // 4, not liked with 5 gives 6.
            val likeCount = if (wallpaper.isLiked) {
                it.likeIcon.setImageResource(R.drawable.ic_love)
                StorePathConfig.removeLikedWallpaper(
                    this@ThemeSearchMainActivity,
                    wallpaper
                )
                StorePathConfig.setWallpaperLiked(
                    this@ThemeSearchMainActivity,
                    wallpaper.key,
                    false
                )
                wallpaper.likes - 1
            } else {
                it.likeIcon.setImageResource(R.drawable.ic_love_selected)
                StorePathConfig.addLikedWallpaper(
                    this@ThemeSearchMainActivity,
                    wallpaper
                )
                StorePathConfig.setWallpaperLiked(
                    this@ThemeSearchMainActivity,
                    wallpaper.key,
                    true
                )
                wallpaper.likes + 1
            }
            // likes is set before saveWallpaperLikeCount, which receives the whole object. isLiked
            // is flipped only after the branch above has read it.
            wallpaper.likes = likeCount
            StorePathConfig.saveWallpaperLikeCount(this@ThemeSearchMainActivity, wallpaper)
            wallpaper.isLiked = wallpaper.isLiked.not()
            it.likeCount.text = likeCount.toString()
        }

        /**
         * Empty until afterTextChanged copies matches into shownWallpapers.
         */
        override fun getItemCount(): Int = shownWallpapers.size
        override fun getItemViewType(position: Int): Int = 0
    }

    class WallpaperItemDecoration constructor(
        private val activity: ThemeSearchMainActivity,
        private val adapter: WallpaperFeedAdapter
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val paintPadding = activity.padding
            // Position 0, 2, 4 and so on are in the left column. With padding 24, they get left 24
            // and right 12, and the others get left 12 and right 24.
            if (position % adapter.spanCount == 0) {
                outRect.right = paintPadding / 2
                outRect.left = paintPadding
            } else {
                outRect.right = paintPadding
                outRect.left = paintPadding / 2
            }
        }
    }

    /**
     * Every view type falls into the else branch, so each wallpaper takes one of the two columns.
     */
    class WallpaperSpanSizeLookup constructor(private val activity: ThemeSearchMainActivity) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            var spanSize: Int
            when (activity.wallpaperAdapter.getItemViewType(position)) {
                else -> {
                    spanSize = 1
                }
            }
            return spanSize
        }
    }

    /**
     * Holds the binding so onBindViewHolder can cast it back to WallpaperFeedItemViewBinding.
     */
    class WallpaperViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

}
