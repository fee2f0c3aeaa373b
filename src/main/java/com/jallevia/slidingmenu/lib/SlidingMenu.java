package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jallevia.slidingmenu.BaseActivity;

/**
 * The menu that slides in beside the workspace (the sidebar): hidden off the left edge until
 * shown; a swipe to the left or back slides it away again.
 */
public class SlidingMenu extends FrameLayout {
    private final SidebarLayoutCustom mMenu;
    private final GestureDetector mSwipe;

    public SlidingMenu(Context context) {
        super(context);
        mMenu = new SidebarLayoutCustom(context, null);
        addView(mMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden; showMenu() makes it visible.
        setVisibility(GONE);
        mSwipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // A left fling counts only when it is mostly horizontal. Its horizontal speed must
                // exceed twice the vertical: -1200 against 500 counts, -900 against 500 does not.
                if (velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY) * 2) {
                    showContent();
                    return true;
                }
                return false;
            }
        });
    }

    public SidebarLayoutCustom getMenu() {
        return mMenu;
    }

    /**
     * Reads a shared static flag, so it reflects every sliding menu, not only this one.
     */
    public boolean isMenuShowing() {
        return BaseActivity.isSideBar;
    }

    /** Slides the sidebar in and loads its cards. */
    public void showMenu() {
        BaseActivity.isSideBar = true;
        setVisibility(VISIBLE);
        // Starts a full screen width to the left, then slides to 0 over 250 ms.
        setTranslationX(-getResources().getDisplayMetrics().widthPixels);
        animate().translationX(0).setDuration(250).withEndAction(null).start();
        mMenu.startLoading();
    }

    /** Slides the sidebar away, back to the workspace. */
    public void showContent() {
        // The flag is cleared at once, so isMenuShowing() is already false while the menu slides
        // away.
        BaseActivity.isSideBar = false;
        animate().translationX(-getResources().getDisplayMetrics().widthPixels).setDuration(250)
                .withEndAction(() -> setVisibility(GONE)).start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, even ones the children consume. Its result is ignored, so
        // touches still reach the sidebar.
        mSwipe.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
