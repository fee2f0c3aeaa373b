/*
 * Hosts the theme store tab: a one-page pager holding a theme feed, plus an action button. On
 * creation it requests the theme config if the launcher permission is granted; otherwise it shows
 * a non-cancelable dialog whose button handler receives the activity. Each created view builds the
 * feed, starts its loading, and registers one receiver for theme installed and uninstalled
 * broadcasts. That receiver is removed when the view is destroyed.
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import base.BaseFragment
import base.PermissionDialogClickListener
import base.ThemeFragmentClickListener
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.view.ThemeFeedView
import com.model.x.launcher.R
import v2.ThemeTabActivityBinding
import ui.ViewPagerAdapter
import helper.LauncherPermissionChecker

class ThemeFragment : BaseFragment() {
    lateinit var themeFeedView: ThemeFeedView
    lateinit var binding: ThemeTabActivityBinding
    lateinit var receiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the permission the config is not requested here; the dialog is shown instead,
        // and skipped if the fragment has no activity.
        if (LauncherPermissionChecker.hasPermission(context)) {
            ThemeConfigService.requestConfig(context)
        } else {
            val activity = activity
            if (activity != null) {
                AlertDialog.Builder(activity).setMessage(R.string.theme_request_permission_toast)
                        .setCancelable(false).setPositiveButton(R.string.got_it, PermissionDialogClickListener(activity)).show()
            }
        }

        val activity = activity
        if (activity != null) {
            val window = activity.window

            if (window != null) {
                // Removes the background drawable of the whole host activity's window, not just
                // this fragment's area.
                window.setBackgroundDrawable(null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_tab_activity, container, false)
        val context = context!!
        themeFeedView = ThemeFeedView(context, null)
        val tabtitle = getString(R.string.theme_feed)

        val tabIcon = android.support.v4.media.TabUnderlineDrawable()
        // Only tab 0 exists, matching the single page added to pageViews below; selecting it
        // before binding marks the feed tab as current.
        binding.tabBar.addTab(0, tabtitle, tabIcon)

        binding.tabBar.selectTab(0)

        binding.tabBar.bindViewPager(binding.viewPager)
        themeFeedView.loadData()

        var pageViews: ArrayList<View> = ArrayList()
        pageViews.add(themeFeedView)
        var pageAdapter = ViewPagerAdapter(pageViews)
        binding.viewPager.setAdapter(pageAdapter)

        receiver = ThemeFragmentRegisterRev(this)

        // Both filters go to the same receiver object, so the single unregister call in
        // onDestroyView drops both registrations.
        context?.registerReceiver((receiver), (IntentFilter("com.welrovan.themeaction_uninstalled_theme")), Context.RECEIVER_NOT_EXPORTED)
        context?.registerReceiver((receiver), (IntentFilter("com.welrovan.themeaction_installed_theme")), Context.RECEIVER_NOT_EXPORTED)

        binding.secondaryView.visibility = View.GONE

        binding.actionButton.setOnClickListener(ThemeFragmentClickListener(this, 0))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Registered in onCreateView and removed with the view, so each view has one receiver;
            // errors from unregistering are ignored.
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {

        }
    }
}
