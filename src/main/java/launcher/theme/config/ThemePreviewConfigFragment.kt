/*
 * Builds the theme configuration screen hosted by ThemePreviewActivity: a four-column grid of
 * preview icons, a paged grid of icon shapes, a scale seek bar, and radio groups for stroke and
 * apply range. onCreateView reads the ThemeConfig from the host and fills the preview and shape
 * lists. It then restores each control from that config and only afterwards attaches listeners.
 * The seek bar, the apply-range group and the companion stroke helpers write their choice back
 * into the shared ThemeConfig and call updateThemeConfig. That method reshapes each preview's
 * default bitmap on an IO coroutine and then refreshes the preview grid on the UI thread. The
 * coroutine scope lives until onDestroy, which cancels any reshaping still running.
 */
package launcher.theme.config

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.x_2
import com.welrovan.theme.store.ThemePreviewActivity
import com.model.x.launcher.R
import f3.ThemeConfig
import f3.ThemeConfig.ThemeMatchBean
import j1.ConfigClickListener
import j1.DownloadClickListener
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import iconshape.IconShapeConfig
import v2.IconShapeItemBinding
import util.DeviceUtils
import v2.ThemePreviewConfigLayoutBinding as ThemePreviewConfigBinding
import v2.ThemePreviewItemBinding
import y2.ThemePreviewItem

/**
 * Launcher 主题配置页
 */
class ThemePreviewConfigFragment : Fragment(), CoroutineScope, RadioGroup.OnCheckedChangeListener {

    /**
     * Captured in onCreate and read by both adapters and the spacing decoration to size cells from
     * the screen width, so it must be set before any cell is bound.
     */
    lateinit var dm: DisplayMetrics

    lateinit var binding: ThemePreviewConfigBinding
    /**
     * Taken from the host activity in onCreateView while still null; later accesses use !!, so the
     * methods below assume onCreateView has already run.
     */
    var themeConfig: ThemeConfig? = null
    lateinit var adapter: ThemePreviewAdapter

    /**
     * MainScope pairs a SupervisorJob with the main dispatcher; exposing its context as the
     * fragment's own lets plain launch calls join this scope, so onDestroy cancels them together.
     */
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    // theme preview
    val themeItems = ArrayList<ThemePreviewItem>()

    // grid view and pager
    val shapeItems = ArrayList<ShapeItem>()

    init {
        // the instance is created and not kept
        IconShapeAdapter()
    }

    /**
     * Each shape page holds spanCount * rowCount = 8 cells; that product sets the page count in
     * onCreateView and the per-page offset in IconShapeAdapter.
     */
    val spanCount = 2   // item span count of gridview
    val rowCount = 4    // row count of gridview

    /**
     * Set by IconShapeAdapter when it binds the cell whose overall index equals selectedIndex.
     */
    var selectedButton: CompoundButton? = null
    /**
     * An index into the whole of shapeItems across all pages, not a position within one page.
     */
    var selectedIndex = 0

    // icon scale
    var scale = 1.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metrics = resources.displayMetrics
        dm = metrics
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a reshaping pass still running on IO once the fragment is
        // gone.
        coroutineScope.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the host to be ThemePreviewActivity; a config already set on the
        // fragment is kept as is.
        if (themeConfig == null) {
            themeConfig = (activity as ThemePreviewActivity).themeConfig
        }

        // Use data binding to set layout
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_preview_config_layout, container, false)
        // The top padding equals the status bar height, so the content starts below the status
        // bar.
        binding.configContainer.setPadding(
            binding.configContainer.left,
            DeviceUtils.getStatusBarHeight(activity),
            binding.configContainer.right,
            binding.configContainer.bottom
        )

        // theme preview; a recreated view fills its lists anew
        themeItems.clear()
        if (ThemePreviewActivity.themeItems.isNotEmpty()) {
            themeItems.addAll(ThemePreviewActivity.themeItems)
        }

        // scale seek bar
        binding.scaleSeekBar.progress = ((themeConfig!!.scale * 100) - 80).toInt()

        // icon shape
        val shapeConfig = themeConfig!!.iconShapeConfig
        val shapeItems = shapeItems
        // Cleared before refilling so that a recreated view does not append a second copy of every
        // shape.
        shapeItems.clear()
        // The adapter owns its layout manager and decoration, so both are taken from it rather
        // than built here.
        adapter = ThemePreviewAdapter(requireContext())
        val gridLayoutManager = adapter.layoutManager
        binding.previewList.adapter = adapter
        binding.previewList.layoutManager = gridLayoutManager
        binding.previewList.addItemDecoration(adapter.itemDecoration)

        // The controls start disabled and are enabled further down only when the config already
        // carries a non-default shape.
        setControlsEnabled("")
        binding.coverByThemeRadio.isChecked = true

        // Each theme bean becomes one leading shape cell named Theme1, Theme2 and so on, using the
        // bean's drawable; with no beans, a single default cell takes the first position instead.
        val list = themeConfig!!.themeMatchBeans
        if (list.isNotEmpty()) {
            list.indices.forEach {
                val theme = "Theme${it + 1}"
                val drawable = list[it].drawable
                ShapeItem(theme, drawable).apply {
                    themeBean = list[it]
                    shapeItems.add(this)
                }
            }
        } else {
            shapeItems.add(ShapeItem("Default Shape", R.drawable.ic_none, ""))
        }

        // The thirty built-in shapes follow the leading cells in a fixed order, each with the key
        // compared in the selection step below; reordering them changes which shape a stored
        // shapeIndex points to.
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_square), R.drawable.ic_adaptive_shape_square, "square"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_round), R.drawable.ic_adaptive_shape_circle, "circle"))
        shapeItems.add(
            ShapeItem(
                getString(R.string.icon_shape_squircle),
                R.drawable.ic_adaptive_shape_square_round,
                "squircle"
            )
        )
        shapeItems.add(
            ShapeItem(
                getString(R.string.icon_shape_rounded_square),
                R.drawable.ic_adaptive_shape_round_square,
                "round_square"
            )
        )
        shapeItems.add(
            ShapeItem(getString(R.string.icon_shape_teardrop), R.drawable.ic_adaptive_shape_teardrop, "teardrop")
        )
        shapeItems.add(
            ShapeItem(
                getString(R.string.icon_shape_hexagon),
                R.drawable.ic_adaptive_shape_hexagon,
                "hexagon"
            )
        )
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_4), R.drawable.ic_adaptive_shape_4, "shape4"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_amber), R.drawable.ic_adaptive_shape_amber, "amber"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_stamp), R.drawable.ic_adaptive_shape_stamp, "stamp"))
        shapeItems.add(
            ShapeItem(
                getString(R.string.icon_shape_octagon),
                R.drawable.ic_adaptive_shape_octagon,
                "octagon"
            )
        )
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_lemon), R.drawable.ic_adaptive_shape_lemon, "lemon"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_hive), R.drawable.ic_adaptive_shape_hive, "hive"))
        shapeItems.add(
            ShapeItem(
                getString(R.string.icon_shape_round_pentagon),
                R.drawable.ic_adaptive_shape_round_pentagon,
                "round_pentagon"
            )
        )
        shapeItems.add(
            ShapeItem(
                getString(R.string.icon_shape_round_rectangle),
                R.drawable.ic_adaptive_shape_round_rectangle,
                "round_rectangle"
            )
        )
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_heart), R.drawable.ic_adaptive_shape_heart, "heart"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_star), R.drawable.ic_adaptive_shape_star, "star"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_1), R.drawable.ic_adaptive_shape_1, "shape1"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_2), R.drawable.ic_adaptive_shape_2, "shape2"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_3), R.drawable.ic_adaptive_shape_3, "shape3"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_5), R.drawable.ic_adaptive_shape_5, "shape5"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_6), R.drawable.ic_adaptive_shape_6, "shape6"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_7), R.drawable.ic_adaptive_shape_7, "shape7"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_8), R.drawable.ic_adaptive_shape_8, "shape8"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_9), R.drawable.ic_adaptive_shape_9, "shape9"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_10), R.drawable.ic_adaptive_shape_10, "shape10"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_11), R.drawable.ic_adaptive_shape_11, "shape11"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_12), R.drawable.ic_adaptive_shape_12, "shape12"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_13), R.drawable.ic_adaptive_shape_13, "shape13"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_14), R.drawable.ic_adaptive_shape_14, "shape14"))
        shapeItems.add(ShapeItem(getString(R.string.icon_shape_15), R.drawable.ic_adaptive_shape_15, "shape15"))

        val _iconShapeConfig = themeConfig!!.iconShapeConfig
        // A stored shapeIndex above zero wins. Otherwise a non-default shape config is turned into
        // a key and every cell is scanned, so the last match wins; with no match, selectedIndex
        // keeps its earlier value.
        if (themeConfig!!.shapeIndex <= 0 && _iconShapeConfig != null && _iconShapeConfig != IconShapeConfig.DEFAULT) {
            val shapeKey = x_2.x(_iconShapeConfig)
            shapeItems.forEach {
                if (it.shapeKey == shapeKey) {
                    selectedIndex = shapeItems.indexOf(it)
                }
            }
        } else {
            selectedIndex = themeConfig!!.shapeIndex
        }

        binding.shapePager.adapter = ThemePreviewPagerAdapter(this)
        // The page count is the ceiling of items over 8. With no theme beans, 31 items give 3 full
        // pages plus 7 left over, so 4 pages. The count sits in an IntRef handed to the page
        // callback below.
        val totalPages = Ref.IntRef().apply {
            element = shapeItems.size / (rowCount * spanCount)
            if (shapeItems.size % (rowCount * spanCount) > 0) element += 1
        }
        // One indicator view is added per page, in page order.
        for (i in 0 until totalPages.element) {
            val indicator = ImageView(activity)
            binding.pageIndicatorLayout.addView(indicator)
            indicator.setImageResource(R.drawable.theme_shape_page_indicator_selector)
        }

        // After this callback the stroke radio is restored from the config in a fixed order.
        // Auto-fit is tested first and wins over any stroke colour. 0 selects none, and the
        // translucent literal matches the one onStrokeSelected writes. -1 equals Color.WHITE, and
        // any other colour selects the more option.
        binding.shapePager.registerOnPageChangeCallback(ShapePageIndicatorListener(totalPages, this))

        // set defaults
        binding.strokeGroup.check(
            if (themeConfig!!.strokeAutoFit)
                R.id.stroke_auto_fit
            else if (themeConfig!!.stroke == 0)
                R.id.none
            else if (themeConfig!!.stroke == -1996488705)
                R.id.translucent
            else if (themeConfig!!.stroke == -1)
                R.id.stroke_white
            else
                R.id.stroke_more
        )

        // Restored before the group listener is attached below, so setting the saved range does
        // not start a reshaping pass; the stroke group is likewise checked before its listener.
        if (themeConfig!!.allApps) {
            binding.allAppsRadio.isChecked = true
        } else {
            binding.coverByThemeRadio.isChecked = true
        }
        // Listeners are attached only after every control holds its saved state.
        binding.applyRangeGroup.setOnCheckedChangeListener(this)
        binding.strokeGroup.setOnCheckedChangeListener(ShapeRadioListener(this))
        binding.strokeMoreButton.setOnClickListener(DownloadClickListener(this, 3))
        binding.applyButton.setOnClickListener(ConfigClickListener(this, 2))

        // Enable controls if selected shape not default
        if (shapeConfig != IconShapeConfig.DEFAULT && shapeConfig != null) {
            setControlsEnabled("hasShape")
        }

        // scale seek bar
        binding.scaleSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Progress 50 gives 1.0 + 30 / 100 = 1.30; the config is written only when the
                // drag ends, not on every progress step.
                scale = 1.0f + (seekBar.progress - 20) / 100f
                themeConfig!!.scale = scale
                updateThemeConfig()
            }

        })

        return binding.root
    }

    /**
     * Only the two apply-range ids change allApps; any other id leaves it unchanged but still
     * triggers a refresh.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.all_apps_radio -> {
                themeConfig!!.allApps = true
            }
            R.id.cover_by_theme -> {
                themeConfig!!.allApps = false
            }
        }

        updateThemeConfig()
    }

    /**
     * Any non-empty argument enables every stroke and apply-range control, and an empty one
     * disables them all; the text is not otherwise read.
     */
    fun setControlsEnabled(shapeString: String) {
        if (shapeString.isNotEmpty()) {
            binding.applyRangeGroup.isEnabled = true
            binding.strokeGroup.isEnabled = true
            binding.allAppsRadio.isEnabled = true
            binding.coverByThemeRadio.isEnabled = true
            binding.noneRadio.isEnabled = true
            binding.translucentRadio.isEnabled = true
            binding.strokeWhiteRadio.isEnabled = true
            binding.strokeAutoFitRadio.isEnabled = true
            binding.strokeMoreButton.isEnabled = true
            binding.applyRangeTitle.isEnabled = true
            binding.strokeTitle.isEnabled = true
        } else {
            binding.applyRangeGroup.isEnabled = false
            binding.strokeGroup.isEnabled = false
            binding.allAppsRadio.isEnabled = false
            binding.coverByThemeRadio.isEnabled = false
            binding.noneRadio.isEnabled = false
            binding.translucentRadio.isEnabled = false
            binding.strokeWhiteRadio.isEnabled = false
            binding.strokeAutoFitRadio.isEnabled = false
            binding.strokeMoreButton.isEnabled = false
            binding.applyRangeTitle.isEnabled = false
            binding.strokeTitle.isEnabled = false
        }
    }

    /**
     * Each pass starts from defaultBitmap rather than the last shaped bitmap, so repeated calls
     * never stack one shape on another; items without a default bitmap keep whatever bitmap they
     * had.
     */
    fun updateThemeConfig() {
        val job = launch(Dispatchers.IO) {
            themeItems.forEach {
                if (it.defaultBitmap != null) {
                    val drawable = themeConfig!!.applyShapeToDrawable(
                        activity,
                        BitmapDrawable(it.defaultBitmap),
                        it.title,
                        it.shapeKey
                    )
                    it.bitmap = DeviceUtils.wrapDrawable(drawable, activity).bitmap
                }
            }
        }

        // invokeOnCompletion runs whether the job finishes or is cancelled and may run off the
        // main thread, so the adapter refresh is posted to the UI thread.
        job.invokeOnCompletion {
            val runnable = Runnable {
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                adapter.notifyDataSetChanged()
            }
            // A fragment detached by the time the background job completes has nothing to refresh.
            activity?.runOnUiThread(runnable)
        }
    }

    /**
     * Shows themeItems in a four-column grid; each cell shows the shaped bitmap when one exists
     * and otherwise falls back to the default bitmap.
     */
    inner class ThemePreviewAdapter(private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val itemDecoration: RecyclerView.ItemDecoration = ItemSpacingDecoration(this@ThemePreviewConfigFragment)
        /**
         * The last argument reverses the layout, so the grid fills from the bottom end rather than
         * the top.
         */
        val layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, true)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val _binding: ThemePreviewItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.theme_preview_item, parent, false)
            return ThemePreviewViewHolder(_binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ThemePreviewViewHolder
            val layoutParams = itemHolder.itemView.layoutParams
            // On a 1080-pixel-wide screen each cell is 1080 * 0.90 / 4 = 243 pixels square,
            // leaving a tenth of the width for the spacing decoration.
            layoutParams.width = (dm.widthPixels * 0.90 / 4).toInt() // 4 spans
            layoutParams.height = layoutParams.width
            itemHolder.itemView.layoutParams = layoutParams
            itemHolder.binding.previewTitle.text = themeItems[position].title

            val bitmap = themeItems[position].bitmap
            val resultBitmap =
                if (bitmap != null) themeItems[position].bitmap else themeItems[position].defaultBitmap
            itemHolder.binding.previewImage.setImageBitmap(resultBitmap)
        }

        override fun getItemCount(): Int = themeItems.size

        inner class ItemSpacingDecoration(private val fragment: ThemePreviewConfigFragment) :
            RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // Uses the layout position. Positions 4 to 7 form the second row of four, which
                // gets 10 pixels above and a tenth of the screen width below, 108 pixels on a
                // 1080-pixel screen.
                val position = parent.getChildLayoutPosition(view)
                val offset = (fragment.dm.widthPixels * 0.10).toInt()
                if (position in 4..7) {
                    outRect.set(0, 10, 0, offset)
                }
            }
        }
    }

    class ThemePreviewViewHolder(val binding: ThemePreviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shows one page of shapeItems; pageIndex picks the slice of eight that the page covers, and
     * because it is per instance, each page needs its own instance to show a different slice.
     */
    inner class IconShapeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var pageIndex = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val _binding = DataBindingUtil.inflate<IconShapeItemBinding>(
                LayoutInflater.from(activity),
                R.layout.icon_shape_item,
                parent,
                false
            )
            return IconShapeViewHolder(_binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as IconShapeViewHolder
            val layoutParams = itemHolder.itemView.layoutParams
            layoutParams.width = (dm.widthPixels * 0.90 / 4).toInt()
            // Shape cells are 10% taller than wide, for example 243 by 267 pixels, leaving room
            // for the button text under its top drawable.
            layoutParams.height = (layoutParams.width * 1.1f).toInt()
            itemHolder.itemView.layoutParams = layoutParams

            // Maps a page-local position to an index in shapeItems: page 2, position 3 gives 2 * 4
            // * 2 + 3 = 19.
            val offset = pageIndex * rowCount * spanCount
            val index = position + offset
            itemHolder.binding.shapeButton.text = shapeItems[index].title

            // Only the selected cell is checked; a recycled button drops its old listener and state.
            itemHolder.binding.shapeButton.setOnCheckedChangeListener(null)
            itemHolder.binding.shapeButton.isChecked = index == selectedIndex
            if (index == selectedIndex) {
                selectedButton = itemHolder.binding.shapeButton
            }

            // The drawable lookup order is the theme bean's drawable, then the resource id when it
            // is positive, then the launcher icon.
            var drawable = shapeItems[index].drawable2
            if (drawable == null && shapeItems[index].resId > 0) {
                drawable = AppCompatResources.getDrawable(context!!, shapeItems[index].resId)
            }

            if (drawable == null) {
                drawable = resources.getDrawable(R.drawable.ic_launcher)
            }

            // setCompoundDrawables uses the bounds already on the drawable, so they are set first;
            // the square is 45% of the cell width, 109 pixels for a 243-pixel cell.
            val scale = (layoutParams.width * 0.45).toInt()
            drawable!!.setBounds(0, 0, scale, scale)
            itemHolder.binding.shapeButton.setCompoundDrawables(null, drawable, null, null)
            // The cell's ShapeItem is kept on the button as its tag, and the listener receives
            // both the page offset and the page-local position.
            itemHolder.binding.shapeButton.tag = shapeItems[index]
            itemHolder.binding.shapeButton.setOnCheckedChangeListener(
                ShapeButtonListener(
                    this@IconShapeAdapter,
                    this@ThemePreviewConfigFragment,
                    offset,
                    position
                )
            )
        }

        /**
         * The last page may be partial: with 31 shapes, page 3 shows min(8, 31 - 24) = 7 cells.
         */
        override fun getItemCount(): Int = min(
            spanCount * rowCount,
            shapeItems.size - pageIndex * rowCount * spanCount
        ) // column * row = page size

    }

    class IconShapeViewHolder(val binding: IconShapeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class RecyclerViewHolder(val recyclerView: RecyclerView) :
        RecyclerView.ViewHolder(recyclerView)

    /**
     * A shape cell is built either from a resource with a shape key or from a theme bean's
     * drawable; the drawable form sets resId to 0, so binding skips the resource lookup.
     */
    class ShapeItem {

        var themeBean: ThemeMatchBean? = null
        val title: String
        val resId: Int
        private val drawable: Drawable?
        val shapeKey: String

        /**
         * Read-only access to the drawable, which is null for resource-built items.
         */
        val drawable2: Drawable?
            get() = drawable

        constructor(title: String, resId: Int, shapeKey: String) {
            this.title = title
            this.resId = resId
            drawable = null
            this.shapeKey = shapeKey
        }

        constructor(title: String, drawable: Drawable?) {
            this.title = title
            resId = 0
            this.drawable = drawable
            this.shapeKey = ""
        }
    }

    companion object {
        const val DEFAULT_SPAN_OFFSET = 0

        /**
         * Writes the given index into the config's stroke field and refreshes the previews.
         */
        fun applyShapeIndex(fragment: ThemePreviewConfigFragment, index: Int) {
            fragment.themeConfig!!.stroke = index
            fragment.updateThemeConfig()
        }

        /**
         * Maps a stroke radio id to a stroke value, with auto-fit set through setStrokeAutoFit
         * instead of a colour; ids outside the four handled return early with no refresh.
         */
        fun onStrokeSelected(fragment: ThemePreviewConfigFragment, id: Int) {
            when (id) {
                R.id.none -> fragment.themeConfig!!.stroke = 0
                R.id.translucent -> fragment.themeConfig!!.stroke = -1996488705
                R.id.stroke_white -> fragment.themeConfig!!.stroke = Color.WHITE
                R.id.stroke_auto_fit -> fragment.themeConfig!!.setStrokeAutoFit()
                else -> return
            }
            fragment.updateThemeConfig()
        }
    }
}
