/*
 * Hosts the store's five pages in one container under a tab row. Each page is created the first
 * time its tab is shown, then kept and only hidden afterwards. TABS and TITLES are parallel arrays
 * whose index is the page number used by tabIndex, showTab and createPage. Theme and wallpaper
 * pages are fragments inside generated frames; the other pages are views, and those that are
 * TabView receive show, hide and destroy calls from the host. The static methods keep purchase and
 * unlock flags in the "theme_store_pref" preferences.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.model.x.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.fragment.ThemeFragment;
import com.welrovan.theme.store.fragment.WallpaperFragment;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;

import base.PermissionDialogClickListener;
import theme.ThemeUtils;
import v2.SimpleStoreLayoutBinding;

/**
 * The theme store: its tabs (themes, categories, wallpapers, live wallpapers, mine) under one
 * tab row; its statics record what a purchase unlocked in the store.
 */
public class KKStoreTabHostActivity extends AppCompatActivity {
    /**
     * Order matters: index 0 and 2 become fragment pages, 1 and 4 become TabViews, and 3 is the
     * live wallpaper feed. TITLES must follow the same order.
     */
    static final String[] TABS = {"THEME", "CATEGORY", "WALLPAPER", "LIVE_WALLPAPER", "MINE"};
    private static final int[] TITLES = {R.string.store_tab_theme, R.string.store_tab_category,
            R.string.store_tab_wallpaper, R.string.store_tab_live_wallpaper, R.string.store_tab_mine};

    /** Whether the store treats the user as prime; refreshPurchased reloads it. */
    public static boolean sPurchased;

    private SimpleStoreLayoutBinding mBinding;
    private final View[] mPages = new View[TABS.length];
    /**
     * -1 means no page is shown yet, so the first showTab hides nothing.
     */
    private int mCurrent = -1;

    /** Opens the store on a tab ("THEME", "WALLPAPER", "LIVE_WALLPAPER", "MINE"; null for the first). */
    public static void launchTab(String tab, Context context, boolean fromMine, int source) {
        context.startActivity(new Intent(context, KKStoreTabHostActivity.class).putExtra("tab", tab)
                .putExtra("from_mine", fromMine).putExtra("source", source).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.simple_store_layout);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            mBinding.tabBar.addTab(i, getString(TITLES[i]), (View.OnClickListener) v -> showTab(index));
        }
        showTab(tabIndex(getIntent().getStringExtra("tab")));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for a running store switches to the requested tab; a missing or unknown tab
        // gives the first.
        showTab(tabIndex(intent.getStringExtra("tab")));
    }

    /**
     * Matches case-insensitively, so "wallpaper" gives 2; null matches nothing and, like an
     * unknown name, yields 0.
     */
    static int tabIndex(String tab) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equalsIgnoreCase(tab)) return i;
        }
        return 0;
    }

    void showTab(int index) {
        // Returning early keeps onShow from firing twice for the page already shown.
        if (index == mCurrent) return;
        if (mCurrent >= 0) {
            mPages[mCurrent].setVisibility(View.GONE);
            if (mPages[mCurrent] instanceof TabView) ((TabView) mPages[mCurrent]).onHide();
        }
        // Pages are created lazily and kept, so a TabView is initialised once per store instance.
        if (mPages[index] == null) mPages[index] = createPage(index);
        mPages[index].setVisibility(View.VISIBLE);
        if (mPages[index] instanceof TabView) ((TabView) mPages[index]).onShow();
        mCurrent = index;
        mBinding.tabBar.selectTab(index);
    }

    private View createPage(int index) {
        FrameLayout container = mBinding.container;
        View page;
        if (index == 0 || index == 2) {
            page = new FrameLayout(this);
            page.setId(View.generateViewId());
            // The frame is added to the container before commitNow so the fragment manager can
            // find its generated id when it attaches the fragment's view.
            container.addView(page);
            Fragment fragment = index == 0 ? new ThemeFragment() : new WallpaperFragment();
            getSupportFragmentManager().beginTransaction().add(page.getId(), fragment).commitNow();
            return page;
        }
        if (index == 3) {
            page = new LiveWallpaperFeedView(this, null);
        } else {
            TabView tab = index == 1 ? new ThemeCategoryView(this, null) : new MineThemeTabView(this, null);
            // The applied package is set before initContent, so the page's onCreate already sees
            // it.
            tab.setAppliedPackage(ThemeUtils.getAppliedThemePackage(this));
            tab.initContent(null);
            page = tab;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; on a grant, ThemeConfigService.requestConfig is called
        // with this activity.
        if (requestCode == PermissionDialogClickListener.REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ThemeConfigService.requestConfig(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Fragment pages are left to the fragment manager; only TabView pages get onDestroy here.
        for (View page : mPages) {
            if (page instanceof TabView) ((TabView) page).onDestroy();
        }
        super.onDestroy();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_store_pref", Context.MODE_PRIVATE);
    }

    public static void markPurchased(Context context) {
        // commit() writes synchronously; sPurchased itself changes only when refreshPurchased next
        // runs.
        prefs(context).edit().putBoolean("purchased", true).commit();
    }

    public static void refreshPurchased(Context context) {
        sPurchased = prefs(context).getBoolean("purchased", false);
    }

    public static void unlockThemes(Context context) {
        prefs(context).edit().putBoolean("themes_unlocked", true).commit();
    }

    public static void unlockLiveWallpapers(Context context) {
        prefs(context).edit().putBoolean("live_wallpapers_unlocked", true).commit();
    }
}
