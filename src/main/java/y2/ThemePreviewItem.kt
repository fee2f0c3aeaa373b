package y2

import android.graphics.Bitmap

/**
 * One app of the theme preview: its label, its package (the key the theme's icons and the icon
 * config match), its icon as the config draws it, and its icon before that (the theme's own where
 * the theme has one).
 */
class ThemePreviewItem(val title: String, val shapeKey: String, var bitmap: Bitmap?, val defaultBitmap: Bitmap?)
