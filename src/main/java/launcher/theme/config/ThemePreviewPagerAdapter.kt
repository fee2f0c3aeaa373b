/*
 * Feeds the shape picker's ViewPager2. Each page is a horizontal grid, and each bind creates a new
 * IconShapeAdapter that gets that page's index.
 */
package launcher.theme.config

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of the shape picker: each a grid of up to spanCount * rowCount shapes.
 */
class ThemePreviewPagerAdapter(private val fragment: ThemePreviewConfigFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val pageSize get() = fragment.spanCount * fragment.rowCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recyclerView = RecyclerView(parent.context)
        // ViewPager2 needs its pages to fill it, so the grid matches the parent in both
        // directions.
        recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView.layoutManager = GridLayoutManager(parent.context, fragment.spanCount, GridLayoutManager.HORIZONTAL, false)
        return ThemePreviewConfigFragment.RecyclerViewHolder(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThemePreviewConfigFragment.RecyclerViewHolder).recyclerView.adapter =
            fragment.IconShapeAdapter().apply { pageIndex = position }
    }

    /**
     * Rounds up: 10 shapes with a pageSize of 8 give (10+7)/8 = 2 pages, and no shapes give 0.
     * spanCount and rowCount must both be positive.
     */
    override fun getItemCount(): Int = (fragment.shapeItems.size + pageSize - 1) / pageSize
}
