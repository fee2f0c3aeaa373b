/*
 * Hosts the wallpaper store tab: a two-page pager, with a wallpaper feed at index 0 and a category
 * grid at index 1, kept in step with a tab bar. The config request and broadcast receiver belong
 * to the fragment's lifetime (onCreate to onDestroy), not to each view. Feed loading waits for
 * onStart and runs only while needsRefresh is set. Swipes and selectFirstTab both go through
 * selectTab, which keeps currentTab, the pager and the tab bar agreeing.
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.inputmethod.StoreTabClickListener
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import com.welrovan.theme.store.config.WpaperConfigService
import com.welrovan.theme.store.view.WallpaperFeedView
import com.model.x.launcher.R
import v2.PlayWallpaperActivityBinding
import listener.WallpaperFragmentClickListener
import ui.ViewPagerAdapter
import adapter.Wallpaper3dClickListener
import adapter.ThemeCategoryAdapter
import com.welrovan.theme.store.WallpaperEachCategoryActivity
import v2.WallpaperCategoryViewBinding

class WallpaperFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    lateinit var binding: PlayWallpaperActivityBinding
    lateinit var receiver: BroadcastReceiver


    /**
     * Rebuilt in onCreateView; a view's index in this list is both its pager position and its tab
     * id.
     */
    private val pageViews = ArrayList<View>()
    /**
     * 0 for the feed, 1 for the categories.
     */
    private var currentTab = INITIAL_TAB
    /**
     * Starts true so the first onStart loads the feed; cleared after each load.
     */
    private var needsRefresh = true

    lateinit var wallpaperFeedView: WallpaperFeedView
    lateinit var categoryAdapter: ThemeCategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WpaperConfigService.requestConfig(context)


        receiver = WallpaperFragmentInitReceiver(this)
        context?.registerReceiver((receiver), (IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION")), Context.RECEIVER_NOT_EXPORTED)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.play_wallpaper_activity, container, false)
        val context = requireContext()

        wallpaperFeedView = WallpaperFeedView(context, null)

        wallpaperFeedView.setup(null)

        val activity = activity
        if (activity != null) {
            val window = activity.window

            if (window != null) {
                window.setBackgroundDrawable(null)
            }
        }

        // A recreated view builds its pages anew, and its new feed loads on the next start.
        pageViews.clear()
        needsRefresh = true
        pageViews?.add(wallpaperFeedView)

        //TAB4.添加Title的名字
        val tabtitle = getString(R.string.theme_feed)

        val tabIcon = StoreTabClickListener(this, 3)


        //TAB6.添加到TabLayout当中
        binding.tabBar?.addTab(0, tabtitle, tabIcon)

        // The second page: the wallpaper categories, a tap opens the category's wallpapers.
        val categories = DataBindingUtil.inflate<WallpaperCategoryViewBinding>(inflater, R.layout.wallpaper_category_view, null, false)
        categoryAdapter = ThemeCategoryAdapter(context, true)
        categories.gridView.adapter = categoryAdapter
        // Each grid item view must carry its category as a String tag, which is forwarded as the
        // wallpaper_data extra; any other tag type throws a ClassCastException on tap.
        categories.gridView.setOnItemClickListener { _, view, _, _ ->
            startActivity(Intent(context, WallpaperEachCategoryActivity::class.java).putExtra("wallpaper_data", view.tag as String))
        }
        pageViews.add(categories.root)
        binding.tabBar.addTab(1, getString(R.string.category_title), null)

        var pageAdapter = ViewPagerAdapter(pageViews)
        // Reset because the fragment's fields survive view recreation; without this a new view
        // would open on whatever tab the old one last showed.
        currentTab = INITIAL_TAB
        binding.viewPager?.setAdapter(pageAdapter)
        binding.viewPager?.setCurrentItem(currentTab)
        binding.tabBar.selectTab((currentTab))
        // The listener is added after setCurrentItem, so the initial selection does not go through
        // onPageSelected.
        binding.viewPager.addOnPageChangeListener(this)
        binding.tabBar.bindViewPager(binding.viewPager)


        val packageName: String? = context?.packageName

        val showPlay3D = ("launcher.pie.launcher" == packageName)

        val showMi3D = ("launcher.mi.launcher" == packageName)

        val showNote3D = ("launcher.note10.launcher" == packageName)

        val showD3D = ("launcher.d3d.launcher" == packageName)

        // The 3D button is shown and wired only for these four package names; otherwise it keeps
        // the layout's visibility.
        if (showPlay3D || showMi3D || showNote3D || showD3D) {
            binding.wallpaper3dButton.visibility = View.VISIBLE
            binding.wallpaper3dButton.setOnClickListener((Wallpaper3dClickListener((packageName), (this), 1)))
        }

        binding.actionButton.setOnClickListener(WallpaperFragmentClickListener(this, 3))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        wallpaperFeedView.apply { }

        try {
            // Paired with the registration in onCreate; errors from unregistering are ignored.
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {

        }
    }

    private fun selectTab(id: Int) {
        // The early return stops repeat work: after a swipe to page 1, onPageSelected(1) sets
        // currentTab to 1, and the following setCurrentItem(1) targets the page already shown.
        if (currentTab == id) {
            return
        }
        currentTab = id
        binding.viewPager?.setCurrentItem(currentTab)
        binding.tabBar.selectTab(currentTab)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        selectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Only sets the flag; the reload happens at the next onStart, not immediately.
     */
    fun setNeedsRefresh(r: Boolean) {
        needsRefresh = r
    }

    override fun onStart() {

        super.onStart()
        // Load the feed on first start, or again after a refresh was requested
        wallpaperFeedView.apply {
            if (needsRefresh) {
                loadData()
                categoryAdapter.notifyDataSetChanged()
                needsRefresh = false
            }
        }

    }

    companion object {
        const val INITIAL_TAB = 0

        /**
         * Static entry point that lets code holding the fragment return it to the feed tab; a
         * no-op when the feed is already current.
         */
        @JvmStatic
        fun selectFirstTab(f: WallpaperFragment) {
            f.selectTab(WallpaperFragment.INITIAL_TAB)
        }
    }
}
