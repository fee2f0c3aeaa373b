package com.welrovan.theme.store.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The tab row of a store page: one title per page of its pager. A tab's icon, when it is a
 * drawable, shows under the title; when it is a click listener, a tap on the tab also runs it.
 */
public class StoreTabBar extends LinearLayout {
    private ViewPager mPager;

    public StoreTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * tabIcon of any other type is ignored.
     */
    public void addTab(int index, String title, Object tabIcon) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(24, 0, 24, 0);
        if (tabIcon instanceof Drawable) {
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, (Drawable) tabIcon);
        }
        tab.setOnClickListener(v -> {
            // Before bindViewPager there is no pager, and the tap only selects the tab.
            if (mPager != null) mPager.setCurrentItem(index);
            selectTab(index);
            // The tab's own listener runs after the page change and selection.
            if (tabIcon instanceof View.OnClickListener) ((View.OnClickListener) tabIcon).onClick(v);
        });
        // An index past the end appends the tab, but a tap still uses the index given.
        addView(tab, Math.min(index, getChildCount()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? 0xFF1E88E5 : 0xFF757575);
        }
    }

    /** Follows the pager: the tab of the page shown is the one selected. */
    public void bindViewPager(ViewPager pager) {
        mPager = pager;
        // Each call adds one more listener; binding twice selects twice per page change.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }
}
