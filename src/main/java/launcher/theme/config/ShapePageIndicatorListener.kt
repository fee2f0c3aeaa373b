/*
 * On each page change, marks only the indicator child at the new page's position as selected.
 */
package launcher.theme.config

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * Marks the page indicator of the shape page shown.
 */
class ShapePageIndicatorListener(private val totalPages: Ref.IntRef, private val fragment: ThemePreviewConfigFragment) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Reads the shared IntRef on each call, so later changes to the page count apply.
        for (i in 0 until totalPages.element) {
            fragment.binding.pageIndicatorLayout.getChildAt(i).isSelected = i == position
        }
    }
}
