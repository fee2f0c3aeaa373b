/*
 * Serves a fixed list of ready-made views to a ViewPager, one page per list entry. Each view is
 * its own page key, so isViewFromObject is an identity check. Pages are attached on instantiate
 * and detached on destroy; they are never rebuilt.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * A pager over ready views, one page each.
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Kept as passed, not copied; getCount follows the list's current size.
     */
    private final List<View> mViews;

    public ViewPagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // The parent check skips views that are still attached, because addView throws
        // IllegalStateException for a view that already has a parent.
        if (view.getParent() == null) container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mViews, so a later instantiateItem at the same position reattaches the
        // same instance.
        container.removeView((View) object);
    }
}
