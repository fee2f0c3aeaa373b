/*
 * Holds home-screen pages as CellLayouts in a list that backs a ViewPager adapter, where a page's
 * list position is its screen id. getPage grows the list on demand, building pages with the
 * current grid size and long-press listener. Touches pass through a scale detector and a gesture
 * detector before normal paging. Flings, double taps and pinches map to indices into GESTURE_KEYS
 * that are handed to the Launcher host, and a rightward fling on the first page opens the sliding
 * menu.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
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
    /** The desktop gestures an app can be opened by, as SettingData keeps them. */
    static final String[] GESTURE_KEYS = {"pref_guesture_swipe_up_string", "pref_guesture_swipe_down_string",
            "pref_guesture_desktop_double_tap_string", "pref_guesture_pinch_in_string", "pref_guesture_pinch_out_string"};
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final ArrayList<CellLayout> mPages = new ArrayList<>();
    /**
     * Grid size used for pages created later; setGridSize does not resize pages already made.
     */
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
                // The pages themselves are the adapter's keys, so instantiateItem returns the very
                // view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is looked up, not built, so a page keeps its children while the pager
                // detaches and reattaches it.
                CellLayout page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // A fling counts as vertical when its vertical speed is more than twice the
                // horizontal; upward (negative velocityY) maps to index 0 and downward to 1. E.g.
                // velocityX 300 and velocityY -900 give index 0, the swipe-up key.
                if (down != null && up.getPointerCount() == 1 && Math.abs(velocityY) > Math.abs(velocityX) * 2) {
                    onGesture(velocityY < 0 ? 0 : 1);
                } else if (velocityX > 0 && Math.abs(velocityX) > Math.abs(velocityY) * 2 && getCurrentItem() == 0
                        && getContext() instanceof Launcher) {
                    // Past the first page's left edge lies the sidebar.
                    ((Launcher) getContext()).mSlidingMenu.showMenu();
                }
                // Returning false leaves the touch to the pager's own scrolling.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onGesture(2);
                return false;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float mScale;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Scale is accumulated per pinch, starting from 1 and multiplying in each step's
                // factor.
                mScale = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Only pinches past 0.8 or 1.25 count; e.g. factors 0.9 then 0.85 give 0.765, a
                // pinch in (index 3), while a single 1.1 does nothing.
                if (mScale < 0.8f || mScale > 1.25f) {
                    onGesture(mScale < 1f ? 3 : 4);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both detectors see each event before the pager, and their results are ignored, so
        // gestures do not take touches away from paging.
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void onGesture(int gesture) {
        // Outside a Launcher host, gestures are dropped.
        if (getContext() instanceof Launcher) {
            ((Launcher) getContext()).runGesture(GESTURE_KEYS[gesture]);
        }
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
        // Missing pages up to screenId are created one at a time; e.g. with two pages, getPage(4)
        // adds pages 2, 3 and 4. The adapter is notified after each, so the pager's count matches
        // the list.
        while (mPages.size() <= screenId) {
            CellLayout page = new CellLayout(getContext(), mCountX, mCountY);
            page.setOnLongClickListener(mPageLongClickListener);
            mPages.add(page);
            getAdapter().notifyDataSetChanged();
        }
        return mPages.get((int) screenId);
    }

    public int getPageIndexForScreenId(long screenId) {
        // Unlike getPage, this creates nothing; an id past the last page gives -1.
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
        // An intent with no component is resolved by its action or data rather than naming a fixed
        // app, which is what marks the shortcut as a link here.
        return info instanceof ShortcutInfo && info.getIntent() != null && info.getIntent().getComponent() == null;
    }
}
