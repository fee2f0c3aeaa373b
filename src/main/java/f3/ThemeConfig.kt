package f3

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import androidx.palette.graphics.Palette
import com.android.billingclient.api.x_2
import iconshape.IconShapeConfig
import iconshape.IconShapeHelper
import java.io.File
import org.json.JSONObject

/**
 * The icon config of a downloaded theme, kept per theme in the default preferences: the icon
 * scale, the shape (a built-in one, or one of the theme's own shape images, shapes/ *.png in its
 * folder), the stroke round a shaped icon, and whether the shape covers all apps or only those
 * the theme has no icon of its own for (icons/<package>.png in its folder).
 */
class ThemeConfig(private val themeDir: File) {

    /** One of the theme's own icon shapes: icons are cut to its opaque part. */
    class ThemeMatchBean(val drawable: BitmapDrawable)

    var scale = 1.0f
    var iconShapeConfig: IconShapeConfig? = IconShapeConfig.DEFAULT
    val themeMatchBeans = ArrayList<ThemeMatchBean>()
    var shapeIndex = 0
    var strokeAutoFit = false

    /** The stroke's colour, 0 for none; a colour ends the stroke that fits each icon. */
    var stroke = 0
        set(value) {
            field = value
            strokeAutoFit = false
        }
    var allApps = false

    init {
        // Sorted so shapeIndex picks the same image each load; undecodable files are skipped and
        // move later images down one index.
        File(themeDir, "shapes").listFiles { file -> file.name.endsWith(".png") }?.sorted()?.forEach {
            BitmapFactory.decodeFile(it.path)?.let { shape -> themeMatchBeans.add(ThemeMatchBean(BitmapDrawable(Resources.getSystem(), shape))) }
        }
    }

    /** The stroke takes each icon's own main colour. */
    fun setStrokeAutoFit() {
        // Order matters: setting stroke clears strokeAutoFit, so the flag is set after.
        stroke = 0
        strokeAutoFit = true
    }

    /** The theme's own icon for the package. */
    fun themeIcon(packageName: String) = themeIcon(themeDir, packageName)

    /**
     * The icon of the app (shapeKey is its package) as this config draws it: in a square of 1.3
     * icons, the icon at the scale, cut to the shape with its stroke. A theme's own icon keeps its
     * look unless the shape covers all apps.
     */
    fun applyShapeToDrawable(activity: Activity?, drawable: Drawable, title: String, shapeKey: String): Drawable {
        if (!allApps && themeIcon(shapeKey).exists()) return drawable
        val size = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 96
        val side = (size * scale).toInt()
        val icon = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, side, side)
        drawable.draw(Canvas(icon))
        // Example: size 96, scale 1.0: a 96-pixel icon centred in a 124-pixel square, 14 pixels of
        // margin each side.
        val out = Bitmap.createBitmap((size * 1.3f).toInt(), (size * 1.3f).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.translate((out.width - side) / 2f, (out.width - side) / 2f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val shape = iconShapeConfig?.shape.orEmpty()
        if (shape.isNotEmpty()) {
            val path = IconShapeHelper.outline(shape, side.toFloat())
            // The shape is drawn first as a mask; SRC_IN then keeps icon pixels only inside it.
            canvas.drawPath(path, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(icon, 0f, 0f, paint)
            // getDominantColor falls back to stroke, which setStrokeAutoFit leaves at 0, so an
            // icon without a dominant swatch gets no stroke.
            val color = if (strokeAutoFit) Palette.from(icon).generate().getDominantColor(stroke) else stroke
            if (color != 0) {
                paint.xfermode = null
                paint.style = Paint.Style.STROKE
                // Example: side 96 gives a 6-pixel stroke, centred on the outline.
                paint.strokeWidth = side / 16f
                paint.color = color
                canvas.drawPath(path, paint)
            }
        } else {
            canvas.drawBitmap(icon, 0f, 0f, paint)
            // DST_IN keeps the drawn icon only where the shape image, stretched to the icon's
            // square, is opaque; an out-of-range shapeIndex leaves the icon uncut.
            themeMatchBeans.getOrNull(shapeIndex)?.let { bean ->
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                canvas.drawBitmap(bean.drawable.bitmap, null, RectF(0f, 0f, side.toFloat(), side.toFloat()), paint)
            }
        }
        return BitmapDrawable(activity?.resources ?: Resources.getSystem(), out)
    }

    fun save(context: Context) {
        val json = JSONObject().put("scale", scale.toDouble()).put("shape", iconShapeConfig?.shape.orEmpty())
                .put("shapeIndex", shapeIndex).put("stroke", stroke).put("strokeAutoFit", strokeAutoFit).put("allApps", allApps)
        // Keyed by the theme folder's name; a null shape is saved as "", which load reads back as
        // DEFAULT.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY + themeDir.name, json.toString()).apply()
    }

    companion object {
        private const val KEY = "theme_icon_config_"

        /** The icon for the package in the theme's folder: icons/<package>.png. */
        @JvmStatic
        fun themeIcon(themeDir: File, packageName: String) = File(themeDir, "icons/$packageName.png")

        /** The theme's saved config; else one that starts from the launcher's own icon shape. */
        fun load(activity: Activity, themeDir: File) = ThemeConfig(themeDir).apply {
            val saved = PreferenceManager.getDefaultSharedPreferences(activity).getString(KEY + themeDir.name, null)
            if (saved == null) {
                if (x_2.k(activity)) iconShapeConfig = x_2.e(activity)
                return@apply
            }
            val json = JSONObject(saved)
            // Each key must be present: a missing one or bad JSON throws JSONException out of
            // load.
            scale = json.getDouble("scale").toFloat()
            val shape = json.getString("shape")
            // Empty maps back to the DEFAULT instance, since callers compare against it by
            // reference.
            iconShapeConfig = if (shape.isEmpty()) IconShapeConfig.DEFAULT else IconShapeConfig(shape)
            shapeIndex = json.getInt("shapeIndex")
            // stroke before strokeAutoFit: the stroke setter clears the flag.
            stroke = json.getInt("stroke")
            strokeAutoFit = json.getBoolean("strokeAutoFit")
            allApps = json.getBoolean("allApps")
        }
    }
}
