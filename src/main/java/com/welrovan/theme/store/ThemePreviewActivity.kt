package com.welrovan.theme.store

import adapter.StoreClickListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.model.x.launcher.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ThemeInfo
import theme.ThemeUtils
import v2.ThemePreviewLayoutBinding

/**
 * The preview of a downloaded theme (extra "theme_data"): its wallpaper, and Apply, which sets
 * that wallpaper and makes it the applied theme.
 */
class ThemePreviewActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    companion object {
        const val REQUEST_CODE = 1201

        @JvmStatic
        fun start(context: Context, theme: ThemeInfo) {
            context.startActivity(Intent(context, ThemePreviewActivity::class.java).putExtra("theme_data", theme)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    lateinit var theme: ThemeInfo
    lateinit var binding: ThemePreviewLayoutBinding

    /** The theme's folder under the store path. */
    fun themeFile() = File(theme.path + theme.name)

    private fun wallpaperFile() = File(themeFile(), "wallpaper.jpg")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.theme_preview_layout)
        theme = intent.getSerializableExtra("theme_data") as ThemeInfo
        binding.titleText.text = theme.name
        Glide.with(this).load(if (wallpaperFile().exists()) wallpaperFile() else theme.previewUrl).into(binding.previewImage)
        binding.backButton.setOnClickListener(StoreClickListener(this, 1))
        binding.applyButton.setOnClickListener { apply() }
    }

    private fun apply() {
        launch {
            withContext(Dispatchers.IO) { ThemeWallpaperApplyCoroutine(this@ThemePreviewActivity, wallpaperFile().path).run() }
            ThemeUtils.applyThemePackage(this@ThemePreviewActivity, theme.packageName)
            ThemeUtils.setCurrentThemeName(this@ThemePreviewActivity, theme.name)
            val intent = Intent("$packageName.ACTION_APPLY_THEME").setPackage(packageName)
            intent.putExtra("EXTRA_THEME_FILE_NAME", theme.name)
            intent.putExtra("EXTRA_THEME_PKG", theme.packageName)
            intent.putExtra("EXTRA_THEME_NAME", theme.name)
            sendBroadcast(intent)
            Toast.makeText(this@ThemePreviewActivity, R.string.theme_applied_toast, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
