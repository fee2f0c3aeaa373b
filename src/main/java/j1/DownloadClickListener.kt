/*
 * Shows a list dialog only when the listener's type is 3, and passes the colour at the chosen
 * position to ThemePreviewConfigFragment.applyShapeIndex.
 */
package j1

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.model.x.launcher.R
import launcher.theme.config.ThemePreviewConfigFragment

/**
 * Type 3: the stroke's More, a list of stroke colours to choose from.
 */
class DownloadClickListener(private val fragment: ThemePreviewConfigFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (type != 3) return
        AlertDialog.Builder(fragment.requireContext())
            .setItems(R.array.icon_config_stroke_colors) { _, which ->
                ThemePreviewConfigFragment.applyShapeIndex(fragment, STROKE_COLORS[which])
            }
            .show()
    }

    /**
     * STROKE_COLORS must hold at least as many colours as the string array has items, since the
     * chosen position indexes it directly.
     */
    companion object {
        /** In the order of R.array.icon_config_stroke_colors. */
        private val STROKE_COLORS = intArrayOf(
            0xFF000000.toInt(), 0xFFE53935.toInt(), 0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFFDD835.toInt()
        )
    }
}
