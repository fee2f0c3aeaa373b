/*
 * Shows a feed from the Taboola SDK in a white card with rounded corners, with a progress bar
 * while it loads and a failure view when loading fails. The constructor creates the classic page
 * and attaches one unit to it. The unit's listener switches the views between the loaded and
 * failed states, and the constructor then starts the first fetch. refreshContent reloads at most
 * once every ten minutes, counted from lastFetchTime. The failure callback sets lastFetchTime back
 * to -1, so the next call fetches again.
 */
package com.jallevia.slidingmenu.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.model.x.launcher.R;
import com.taboola.android.TBLClassicPage;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLClassicListener;
import com.taboola.android.utils.f_2;
import com.jallevia.launcher.drawable.BezierRoundCornerDrawable;
import com.jallevia.launcher.views.ObservableNestedScrollView;
import com.jallevia.slidingmenu.lib.BlurConstraintLayoutWidget;

public class SidebarTaboolaNews extends BlurConstraintLayoutWidget {
    ObservableNestedScrollView scrollView;
    View newsContainer;
    TBLClassicPage classicPage;
    TBLClassicUnit unitView;

    ProgressBar progressBar;
    View failView;

    /**
     * Milliseconds when the current content was requested; -1 means none is in effect, both at
     * start and after a failure.
     */
    long lastFetchTime = -1;

    // Not usable; always throws.
    public SidebarTaboolaNews() {
        super();
        throw null;
    }

    public SidebarTaboolaNews(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        f_2.g(2);
        BezierRoundCornerDrawable drawable = new BezierRoundCornerDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setRadius(getResources().getDimension(R.dimen.widget_background_corner));
        setBackgroundDrawable(drawable);

        // Any exception during setup is printed, and the widget keeps only the fields assigned so
        // far.
        try {
            classicPage = Taboola.getClassicPage("public-web-url-which-reflects-the-current-content", "homepage");
            LayoutInflater.from(context).inflate(R.layout.sidebar_taboola_news, this, true);
            newsContainer = findViewById(R.id.news_container);
            scrollView = (ObservableNestedScrollView) findViewById(R.id.taboola_scrollview);
            // lp is the container's own LayoutParams object, shared with the callbacks below,
            // which change its height and apply it with setLayoutParams.
            ViewGroup.LayoutParams lp = newsContainer.getLayoutParams();
            lp.height = LayoutParams.MATCH_PARENT;
            unitView = (TBLClassicUnit) findViewById(R.id.taboola_view);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            failView = (View) findViewById(R.id.loading_news_fail);
            classicPage.addUnitToPage(unitView, "Below Homepage Thumbnails App", "alternating-thumbnails-a", 2, new TBLClassicListener() {
                @Override
                public final void onAdReceiveFail(String s) {
                    // Setting lastFetchTime to -1 makes the next refreshContent reload even inside
                    // the ten-minute window. The container then shrinks to wrap the failure view.
                    super.onAdReceiveFail(s);
                    lastFetchTime = -1;

                    lp.height = LayoutParams.WRAP_CONTENT;
                    newsContainer.setLayoutParams(lp);

                    progressBar.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);

                    failView.setVisibility(View.VISIBLE);
                    unitView.setVisibility(View.INVISIBLE);
                }

                @Override
                public final void onAdReceiveSuccess() {
                    // Loaded state: the container fills its parent again, the unit and scroll view
                    // are shown, and the progress and failure views are hidden.
                    super.onAdReceiveSuccess();
                    progressBar.setVisibility(View.GONE);
                    failView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    lp.height = LayoutParams.MATCH_PARENT;
                    newsContainer.setLayoutParams(lp);
                    unitView.setVisibility(View.VISIBLE);
                }

                @Override
                public final boolean onItemClick(String s, String s1, String s2, boolean b, String s3) {
                    return super.onItemClick(s, s1, s2, b, s3);
                }

                @Override
                public final void onUpdateContentCompleted() {
                    super.onUpdateContentCompleted();
                }

                @Override
                public final void onResize(int i) {
                    super.onResize(i);
                }

                @Override
                public final void onTaboolaWidgetOnTop() {
                    super.onTaboolaWidgetOnTop();
                }

                @Override
                public final void onEvent(int i, String s) {
                    super.onEvent(i, s);
                }
            });
            // Starts in the loading state, with the unit hidden and progress shown, until a
            // callback arrives.
            unitView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            failView.setVisibility(View.INVISIBLE);
            unitView.fetchContent();
            unitView.setHapticFeedbackEnabled(false);
            // The time is taken when the fetch starts, not when content arrives.
            lastFetchTime = System.currentTimeMillis();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshContent() {
        // unitView stays null when setup failed early, and then this method does nothing.
        if (unitView != null) {
            // Scrolls back to the top on every call, even when no reload is due.
            unitView.scrollTo(0, 0);
            long now = System.currentTimeMillis();
            // 10 * 60 * 1000 = 600000 ms. Fetched at t, a call at t+5 min only scrolls, while a
            // call at t+11 min reloads. With lastFetchTime at -1, now + 1 always exceeds the
            // limit.
            if (now - lastFetchTime > 10 * 60 * 1000) {
                unitView.refresh();
                scrollView.setVisibility(View.VISIBLE);

                // After a failure the content is also fetched again, and the progress bar, which
                // the failure callback hid, is shown.
                if (lastFetchTime == -1) {
                    unitView.fetchContent();
                    progressBar.setVisibility(View.VISIBLE);
                }

                failView.setVisibility(View.INVISIBLE);
                // Updated only when the content reloads, so the 10 minutes count from that.
                lastFetchTime = now;
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }
}
