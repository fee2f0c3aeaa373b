package j1

import android.view.View
import com.android.billingclient.api.x_2
import com.welrovan.theme.store.ThemeConfigRefreshCoroutine
import com.welrovan.theme.store.ThemePreviewActivity
import iconshape.IconShapeCache
import iconshape.IconShapeConfig
import iconshape.IconShapeHelper
import launcher.theme.config.ThemePreviewConfigFragment

/**
 * Type 2: the icon config's Apply. Saves the theme's config, gives its built-in shape (or none) to
 * the launcher's icons, closes the config and redraws the preview's icons.
 */
class ConfigClickListener(private val fragment: ThemePreviewConfigFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (type != 2) return
        val activity = fragment.requireActivity() as ThemePreviewActivity
        val config = fragment.themeConfig!!
        config.save(activity)
        // A null shape counts as none.
        val shape = config.iconShapeConfig ?: IconShapeConfig.DEFAULT
        // DEFAULT is compared by reference, which ThemeConfig.load and the shape buttons keep by
        // mapping "" to it.
        x_2.v(activity, shape != IconShapeConfig.DEFAULT)
        if (shape != IconShapeConfig.DEFAULT) x_2.u(activity, x_2.x(shape))
        // The cached outline and icons are dropped before the preview redraws, so both take the
        // new shape.
        IconShapeHelper.resetShape()
        IconShapeCache.refresh(activity)
        activity.supportFragmentManager.popBackStack()
        ThemeConfigRefreshCoroutine(activity).run()
    }
}
