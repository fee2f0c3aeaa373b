package launcher.theme.config

import android.widget.RadioGroup

/**
 * The stroke radios: each choice sets the config's stroke.
 */
class ShapeRadioListener(private val fragment: ThemePreviewConfigFragment) : RadioGroup.OnCheckedChangeListener {

    /**
     * checkedId is the chosen radio's view id, or -1 when the group's check is cleared.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        ThemePreviewConfigFragment.onStrokeSelected(fragment, checkedId)
    }
}
