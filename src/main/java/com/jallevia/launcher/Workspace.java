package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallevia.launcher.widget.QuickAction;

import java.util.ArrayList;

/**
 * The home screens: pages of cells that the user swipes between. A page's index is its screen id.
 */
public class Workspace extends ViewPager implements DragSource {
    private final ArrayList<CellLayout> mPages = new ArrayList<>();
    private int mCountX = 4;
    private int mCountY = 5;
    private OnLongClickListener mPageLongClickListener;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CellLayout page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Told of a long press on a page's empty cells. */
    void setOnPageLongClickListener(OnLongClickListener listener) {
        mPageLongClickListener = listener;
    }

    void setGridSize(int countX, int countY) {
        mCountX = countX;
        mCountY = countY;
    }

    /** The page of the screen, made with the pages before it where they are missing. */
    public CellLayout getPage(long screenId) {
        while (mPages.size() <= screenId) {
            CellLayout page = new CellLayout(getContext(), mCountX, mCountY);
            page.setOnLongClickListener(mPageLongClickListener);
            mPages.add(page);
            getAdapter().notifyDataSetChanged();
        }
        return mPages.get((int) screenId);
    }

    public int getPageIndexForScreenId(long screenId) {
        return screenId < mPages.size() ? (int) screenId : -1;
    }

    /** The folder open on the workspace; this workspace opens none. */
    public Folder getOpenFolder() {
        return null;
    }

    public void dismissQuickAction(QuickAction quickAction) {
        if (quickAction.isShowing()) {
            quickAction.dismiss();
        }
    }

    /** Whether the item is a shortcut to a link or other content rather than to an app. */
    public static boolean isUriShortcut(Launcher launcher, ItemInfo info) {
        return info instanceof ShortcutInfo && info.getIntent() != null && info.getIntent().getComponent() == null;
    }
}
