/*
 * Builds a sidebar card whose pages are the widgets named in a ';'-separated launcher preference,
 * one page per screen in a vertical RecyclerView that PagerSnapHelper snaps to whole pages.
 * initViews creates the page views and one indicator dot per page. onMeasure sizes every page, the
 * card and the pager to the tallest page, and FlipAdapter gives each page view to its own view
 * holder at that height. A scroll listener scales pages as they slide, highlights the snapped
 * page's dot and fades the dots out once scrolling stops.
 */
package ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;
import com.weather.widget.WidgetWeatherActivity;
import com.jallevia.launcher.Utilities;

import calendar.widget.BaseWidgetView;
import prefs.LauncherPrefs;
import task.AsyncTaskRunner;

import java.util.ArrayList;

/**
 * 侧边栏组件：按配置把各个小部件作为竖直翻页的页面放进 RecyclerView，
 * 使用 PagerSnapHelper 吸附，并显示页码指示点。
 */
public final class SidebarFlipWidget extends BaseWidgetView {

    public static final int DEFAULT_POSITION = 0;

    RecyclerView pager;

    FlipAdapter adapter;

    /**
     * Tallest page height in pixels. It is 0 until the first measure pass and afterwards is only
     * raised through Math.max, never lowered.
     */
    private int pageHeight;

    /**
     * Page views in config order; adapter position i and the i-th indicator dot both refer to
     * element i. onMeasure iterates it, so initViews must have filled it first.
     */
    private ArrayList<View> pageViews;
    private LinearLayout indicatorLayout;

    public SidebarFlipWidget(Context c) {
        super(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重设 RV 大小
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int pageHeightChangedCount = 0;

        // First pass: measure each page at the card's inner width with an exact spec and the
        // parent's height spec, then keep the tallest.
        if (pageHeight <= 0) {
            int pageParentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int pageWidth = MeasureSpec.makeMeasureSpec(pageParentWidth, MeasureSpec.EXACTLY);

            for (View page : pageViews) { // 测量页面
                page.requestLayout();
                if (page instanceof CalendarWidget) ((CalendarWidget) page).onWindowVisibilityChanged(View.VISIBLE);
                page.measure(pageWidth, heightMeasureSpec);

                // E.g. pages measuring 300, 420 and 380 px leave pageHeight at 420.
                pageHeight = Math.max(pageHeight, page.getMeasuredHeight());
            }

            // 更新所有页面高度, 保证高度适应上一层容器（FlipWidget）
            for (View page : pageViews) {
                if (page instanceof WeatherWidget) {
                    ((WeatherWidget) page).setPageHeight(pageHeight);
                } else if (page instanceof ColorWidget) {
                    ((ColorWidget) page).pageHeight = pageHeight;
                } else if (page instanceof CalendarWidget) {
                    ((CalendarWidget) page).setFixedHeight(pageHeight);
                }
            }
        } else {
            // 已测量过时，只在日历页高度变化时取较大高度并刷新
            for (View page : pageViews) {
                // Later passes look only at calendar pages. A taller calendar raises pageHeight; a
                // shorter one leaves it unchanged but still triggers a rebind.
                if (page instanceof CalendarWidget && (page.getMeasuredHeight() != pageHeight)) {
                    pageHeight = Math.max(page.getMeasuredHeight(), pageHeight);
                    if (adapter != null) {
                        // Rebinding runs onBindViewHolder, which reapplies pageHeight to every
                        // item.
                        adapter.notifyDataSetChanged();
                        pageHeightChangedCount++;
                    }
                }
            }
            // Weather pages are updated only when a rebind happened, which needs a non-null
            // adapter.
            if (pageHeightChangedCount != 0) {
                for (View page : pageViews) {
                    if (page instanceof WeatherWidget) ((WeatherWidget) page).setPageHeight(pageHeight);
                }
            }
        }
        // The card measures to width × pageHeight, whatever height the parent offered.
        setMeasuredDimension(width, pageHeight);

        // contentView must carry FrameLayout.LayoutParams, or this cast throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = pageHeight;
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;


        // Content and pager get exact specs: inner width (e.g. 720 minus 16 + 16 padding gives
        // 688) and pageHeight.
        width = MeasureSpec.makeMeasureSpec(width - getPaddingRight() - getPaddingLeft(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
        contentView.measure(width, heightSpec);
        pager.measure(width, heightSpec);
    }


    /**
     * Adapter over pageViews; it never inflates, and only places the page views built in
     * initViews.
     */
    final class FlipAdapter extends RecyclerView.Adapter<FlipViewHolder> {

        /**
         * A distinct view type per position keeps RecyclerView from reusing one page's holder for
         * another, since each page view can sit in only one holder.
         */
        @Override
        public int getItemViewType(int position) {
            // 每个位置对应一个页面视图
            return position;
        }

        @NonNull
        @Override
        public FlipViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // New holders get full width and the current pageHeight, which is 0 if the holder is
            // created before the first measure.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    pageHeight
            );
            View item = pageViews.get(viewType);
            item.setLayoutParams(layoutParams);
            return new FlipViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull FlipViewHolder holder, int position) {
            View view = holder.itemView;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Falls back to fresh params if the page has none, then always sets the current
            // height.
            if (params == null) {
                params = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        pageHeight
                );
            }
            params.height = pageHeight;
            view.setLayoutParams(params);
        }

        @Override
        public int getItemCount() {
            return pageViews.size();
        }
    }

    final class FlipViewHolder extends RecyclerView.ViewHolder {
        FlipViewHolder(@NonNull View parent) {
            super(parent);
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Attaches the sidebar_flip_widget layout under contentView; it supplies the indicator,
        // pager and blur views looked up below.
        LayoutInflater.from(activity).inflate(R.layout.sidebar_flip_widget, contentView, true);

        indicatorLayout = findViewById(R.id.flip_widget_indicator);
        contentView.setPrimaryColor(0xFFFFFF);
        contentView.setSecondaryColor(0xFFFFFF);


        pager = findViewById(R.id.flip_rv);

        View blur = findViewById(R.id.flip_blur);

        adapter = new FlipAdapter();
        pageViews = new ArrayList<>();

        // The preference holds page names separated by ';', e.g. "calendar;weather;clock" yields
        // three pages in that order.
        String[] sidebarLauncherPrefValues = LauncherPrefs.getInstance(activity).getString(
                R.string.sidebar_list_cfg,
                "sidebar_pref_name",
                "sidebar_list_cfg"
        ).split(";");

        // Dot size is 2.8% of the shorter screen side, e.g. a 1080 × 2340 screen gives 30.24,
        // truncated to 30 px.
        int indicatorWidth = (int) (Math.min(
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels) * 0.028f
        );

        ViewGroup.MarginLayoutParams blur_params = (ViewGroup.MarginLayoutParams) blur.getLayoutParams();
        // The blur view is inset by one dot width on the left and right.
        blur_params.leftMargin = blur_params.rightMargin = indicatorWidth;


        ViewGroup.MarginLayoutParams indicatorParams = (ViewGroup.MarginLayoutParams) indicatorLayout.getLayoutParams();
        indicatorParams.width = indicatorWidth;


        // 每个已知的配置项添加一个页面和一个指示点，未知项跳过
        for (int index = 0; index < sidebarLauncherPrefValues.length; index++) {
            String name = sidebarLauncherPrefValues[index];

            View view;
            // Names are matched exactly; each match creates a page, sets its id and starts any
            // loading it needs.
            switch (name) {
                case "calendar":
                    CalendarWidget calendarWidget = new CalendarWidget(activity);
                    view = calendarWidget;
                    view.setId(R.id.calendar_content);
                    calendarWidget.refresh();
                    break;
                case "weather_os14":
                case "weather":
                    WeatherWidget weatherWidget = new WeatherWidget(activity);
                    view = weatherWidget;
                    view.setId(R.id.weather_content);
                    com.weather.widget.data.WeatherInfo info = WidgetWeatherActivity.getWeatherInfo(WidgetWeatherActivity.getWeatherPrefs(getContext()), null);
                    // With saved WeatherInfo, cached data is parsed through AsyncTaskRunner;
                    // without it, the widget is bound with nulls right away.
                    if (info != null) {
                        AsyncTaskRunner.execute(new LoadWeatherRunnable(this, info, weatherWidget), null);
                    } else {
                        weatherWidget.bindWeather(null, null);
                    }
                    break;
                case "clock":
                    ColorWidget colorWidget = new ColorWidget(activity);
                    colorWidget.setId(R.id.os_color_4x2_content);
                    view = colorWidget;
                    break;
                default:
                    // Unknown names skip both the page and its dot, so the dot count always equals
                    // the page count.
                    continue;
            }
            pageViews.add(view);
            addIndicator(indicatorWidth);
        }


        pager.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        pager.setAdapter(adapter);
        // Pages are laid out back to back, with no gap added between them.
        pager.addItemDecoration(new ItemSpacingDecoration());

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
                            View child = recyclerView.getChildAt(i);
                            // Calculate the visibility height fraction.
                            int childTop = child.getBottom();
                            int childBottom = child.getHeight();

                            // Ratio of the child's bottom edge to its height, at most 1 while both
                            // are positive: a fully shown 400 px page gives 1.0, and one slid up
                            // by 100 px gives 0.75.
                            float variableFraction = Math.min(childTop, childBottom) * 1.f / Math.max(childTop, childBottom);
                            float yFraction;
                            // Between 0.5 and 1, the ratio moves halfway toward 1, e.g. 0.75
                            // becomes 0.875 and 0.9 becomes 0.95. Exactly 1 stays 1, and values at
                            // or below 0.5 pass through unchanged.
                            if (variableFraction > 0.5f && variableFraction < 1.5f) {
                                if (variableFraction < 1.0f) {
                                    yFraction = 0.5f * Math.abs(1.0f - variableFraction) + variableFraction;
                                } else {
                                    yFraction = variableFraction - 0.5f * Math.abs(1.0f - variableFraction);
                                }
                            } else {
                                yFraction = variableFraction;
                            }
                            // The clamp caps the shrink at 90%, so 0.875 and anything lower become
                            // 0.9.
                            yFraction = Utilities.boundToRange(yFraction, 0.9f, 1.0f);

                            child.setScaleX(yFraction);
                            child.setScaleY(yFraction);
                        }
                        // The dot of the snapped page is fully opaque; all other dots are half
                        // transparent.
                        View centerView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                        if (centerView != null) {
                            int currentCenterViewPos = recyclerView.getLayoutManager().getPosition(centerView);
                            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                                indicatorLayout.getChildAt(i).setAlpha(
                                        i == currentCenterViewPos ? 1.0f : 0.5f
                                );
                            }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // When scrolling stops, the dots fade out over 200 ms after a 100 ms
                        // delay; any drag or fling shows them again at full opacity.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            indicatorLayout.animate().alpha(0f).setDuration(200).setStartDelay(100).start();
                        } else {
                            indicatorLayout.setAlpha(1);
                            indicatorLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }
        );
    }


    /**
     * Adds one square dot of the given size. All dots share one drawable, and only their alpha
     * marks the current page.
     */
    private void addIndicator(int indicatorWidth) {
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorWidth);
        imageView.setImageResource(R.drawable.ic_pageindicator_current);
        indicatorLayout.addView(imageView, params);
    }


    /**
     * Refresh all child widgets.
     */
    @Override
    public final void refresh() {
        // Pages that are not BaseWidgetView instances are skipped.
        for (View child : pageViews) {
            if (child instanceof BaseWidgetView) {
                ((BaseWidgetView) child).refresh();
            }
        }
    }
}
