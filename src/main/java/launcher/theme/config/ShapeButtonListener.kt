package launcher.theme.config

import android.widget.CompoundButton
import iconshape.IconShapeConfig

/**
 * A shape button of the picker (position on the page of the given offset): checking it unchecks
 * the shape chosen before and makes its shape the config's.
 */
class ShapeButtonListener(
    private val adapter: ThemePreviewConfigFragment.IconShapeAdapter,
    private val fragment: ThemePreviewConfigFragment,
    private val offset: Int,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecking the old button below calls back here with false and stops at once.
        if (!isChecked) return
        if (fragment.selectedButton !== button) fragment.selectedButton?.isChecked = false
        fragment.selectedButton = button
        // Example: offset 8, position 2 gives index 10.
        fragment.selectedIndex = offset + position
        val item = button.tag as ThemePreviewConfigFragment.ShapeItem
        fragment.themeConfig!!.shapeIndex = fragment.selectedIndex
        fragment.themeConfig!!.iconShapeConfig =
            if (item.shapeKey.isEmpty()) IconShapeConfig.DEFAULT else IconShapeConfig(item.shapeKey)
        fragment.setControlsEnabled(item.shapeKey)
        fragment.updateThemeConfig()
    }
}
