/*
 * Builds and maintains a launcher sidebar panel whose widget stack comes from a
 * semicolon-separated list stored in LauncherPrefs. startLoading adds a centered progress bar
 * once, runs a background task and then posts a content-showing runnable. initContent inflates the
 * content layout only once, wires the search bar, scroll shadow and settings button, and calls
 * addWidgets to fill the container. Widget instances are kept in fields so later startLoading
 * calls, applyWeather and updateColorWidget can refresh them, and views in widgetViews move with
 * the search bar under setContentTranslation. Setting the static rebuildOnAttach flag makes the
 * next window-visibility change rebuild the widget list.
 */
package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.model.x.launcher.R;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherRequest;
import com.weather.widget.data.WeatherInfo;
import com.jallevia.launcher.Insettable;
import com.jallevia.launcher.LauncherTask;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.blur.BlurDrawable;
import com.jallevia.launcher.graphics.IconNormalizer;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.UIUtil;
import com.jallevia.launcher.views.ObservableNestedScrollView;
import com.jallevia.slidingmenu.custom.SidebarClockWidget;
import com.jallevia.slidingmenu.custom.SidebarTaboolaNews;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import prefs.LauncherPrefs;
import task.AsyncTaskRunner;
import task.BackCallback;

import ui.widget.CalendarWidget;
import ui.widget.ColorWidget;
import ui.widget.SidebarFlipWidget;
import ui.widget.SuggestWidget;
import ui.widget.WeatherCompactWidget;
import ui.widget.WeatherWidget;

import listener.RootClickListener;

public class SidebarLayoutCustom extends FrameLayout
        implements Insettable, BlurDrawable.OnColorModeChange {
    /**
     * Static, so it is shared by every instance; the first instance whose window visibility
     * changes consumes it and clears it for all others.
     */
    public static boolean rebuildOnAttach = false;
    private Context context;
    ConstraintLayout contentLayout;
    ProgressBar loadingView;
    private ObservableNestedScrollView scrollView;
    private BlurConstraintLayout searchBar;
    private TextView searchIcon;
    private View searchBgContainer;
    /**
     * Only the widgets registered here follow setContentTranslation; clock, calendar, text clock
     * and flip views are never added, so they stay in place.
     */
    private final HashSet<View> widgetViews = new HashSet<>();

    private SidebarClockWidget clockWidget;
    private WeatherWidget weatherWidget;
    private ColorWidget colorWidget;
    private WeatherCompactWidget compactWeather;
    private CalendarWidget calendarWidget;
    private SidebarTaboolaNews taboolaNews;
    private ViewGroup widgetContainer;
    private SuggestWidget suggestWidget;
    private View spacer = null;

    /**
     * Lets startLoading start the background load at most once, even when it is called repeatedly
     * before initContent has run.
     */
    private boolean loadPending = true;
    /**
     * Set by initContent; once true, startLoading skips the loading spinner and only refreshes
     * existing widgets.
     */
    boolean initialized = false;

    /**
     * Static entry point guarded by initialized, so repeated calls are no-ops. The content layout
     * is inflated without attaching it and hidden with GONE, and every later lookup reads from
     * that detached layout.
     */
    public static void initContent(SidebarLayoutCustom sidebarLayout) {
        if (!sidebarLayout.initialized) {
            sidebarLayout.initialized = true;
            SettingData.getNightModeEnable(sidebarLayout.getContext());
            sidebarLayout.contentLayout = (ConstraintLayout)LayoutInflater.from(sidebarLayout.getContext()).inflate(R.layout.layout_custom_content, sidebarLayout, false);
            Resources resources = sidebarLayout.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            sidebarLayout.contentLayout.setVisibility(GONE);
            sidebarLayout.widgetContainer = sidebarLayout.contentLayout.findViewById(R.id.list_widget);
            sidebarLayout.searchBar = (BlurConstraintLayout)sidebarLayout.contentLayout.findViewById(R.id.search_bar);
            sidebarLayout.searchIcon = (TextView)sidebarLayout.contentLayout.findViewById(R.id.ic_search);
            sidebarLayout.scrollView = (ObservableNestedScrollView)sidebarLayout.contentLayout.findViewById(R.id.scroll_view);


            ImageView settingIcon = sidebarLayout.contentLayout.findViewById(R.id.sidebar_setting);
            settingIcon.setOnClickListener(new RootClickListener(sidebarLayout, 2));

            // Let a blurred search bar background drive the text color
            Drawable backgroundSearch = sidebarLayout.searchBar.getBackground();
            // Registering this view as the listener makes refresh run on each color-mode change;
            // the immediate refresh call brings the search icon in line with the mode the drawable
            // already has.
            if (backgroundSearch instanceof BlurDrawable) {
                BlurDrawable drawable = (BlurDrawable) backgroundSearch;
                drawable.onColorModeChange = sidebarLayout;
                sidebarLayout.refresh(drawable.darkTextMode);
            }

            // Calculate system values
            final int startPadding = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.028f);
            int statusBarHeight = UIUtil.getStatusBarHeight( sidebarLayout.getContext());

            int tablePadding = Math.max(startPadding, statusBarHeight);
            sidebarLayout.searchBgContainer = sidebarLayout.contentLayout.findViewById(R.id.search_bg_container);
            sidebarLayout.searchBgContainer.setPadding(startPadding, tablePadding, startPadding, (int)(startPadding * 0.25f));

            //Config shadow for appbar
            View shadowView = sidebarLayout.contentLayout.findViewById(R.id.search_divider);
            // The divider starts fully transparent; only the scroll listener below, given the
            // divider and a 20dp value, changes it afterwards.
            shadowView.setAlpha(0);
            float sidePadding = Utilities.pxFromDp(20, dm);

            sidebarLayout.scrollView.setScrollViewListener(new ScrollListener(sidePadding, shadowView));
            sidebarLayout.addWidgets(sidebarLayout.getContext());
        }
    }

    /**
     * weatherWidget is assigned only when the list holds "weather_os14", so in every other layout
     * this call reaches a null field.
     */
    public static void applyWeather(SidebarLayoutCustom sidebarLayout, WeatherRequest request, WeatherInfo info) {
        try {
            sidebarLayout.weatherWidget.bindWeather(request, info);
        } catch (Exception e) {
            // Ignore failures; the weather widget may not exist
        }
    }

    /**
     * The parameter is the Context used to build widgets and read prefs, despite its name. For a
     * 1080 px short side, startPadding is (int)(1080 * 0.07) = 75, gap is (int)(75 * 0.45) = 33
     * and sidePadding is (int)(1080 * 0.028) = 30.
     */
    private void addWidgets(Context sidebarLayout) {
        final int widthPixels = getResources().getDisplayMetrics().widthPixels;
        final int heightPixels = getResources().getDisplayMetrics().heightPixels;
        final int startPadding = (int) (Math.min(widthPixels, heightPixels) * 0.07f);
        int statusBarHeight = UIUtil.getStatusBarHeight(sidebarLayout);
        int tablePadding = Math.max(startPadding, statusBarHeight);

        // spacing top + next widget
        int gap = (int) (startPadding * 0.45f);

        // spacing left and right
        int sidePadding = (int) (Math.min(widthPixels, heightPixels) * 0.028f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = gap;

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int sIconSize = Utilities.getIconSize(1, sidebarLayout);
        float minPx = Utilities.pxFromDp(8, displayMetrics);
        // Inputs are the usable width (88.4% of the screen minus 16dp), the total width of four
        // icons, the value 8 and an 8dp minimum; the result is added to part of the icon size on
        // the next line.
        float iconSpacing = android.support.v4.media.c.differenceOverPlus(widthPixels * 0.884f - Utilities.pxFromDp(16, displayMetrics), 4 * sIconSize, 8, minPx);
        // Adds half of the icon size left outside IconNormalizer.S_ICON_RATIO to the spacing.
        // Widget header rows below get exactly this left padding.
        int iconSpacingWithPadding = (int) ((1 - IconNormalizer.S_ICON_RATIO) / 2f * sIconSize + iconSpacing);

        String list =  LauncherPrefs.get(sidebarLayout).getString(R.string.sidebar_list_cfg, "sidebar_pref_name", "sidebar_list_cfg");

        // An empty stored string splits into one empty item, which matches no case, so only the
        // spacer gets added.
        String[] items = list.split(";");

        // With Utilities.IS_OS14_LAUNCHER set, weather, calendar, weather_os14 and clock entries
        // are dropped and a single "flip" entry goes first if any was present. For example,
        // "weather;recent;clock;news" becomes flip, recent, news.
        if (Utilities.IS_OS14_LAUNCHER) {
            List<String> newList = new ArrayList<>();

            boolean har =false;
            for (int i = 0; i < items.length; i++){
                if (TextUtils.equals("weather",items[i]) || TextUtils.equals("calendar",items[i]) || TextUtils.equals("weather_os14",items[i]) || TextUtils.equals("clock",items[i])){
                    har = true;
                }else {
                    newList.add(items[i]);
                }
            }
            if (har){
                newList.add(0,"flip");
            }
            items = newList.toArray(new String[newList.size()]);
        }



        // The search bar starts 8dp left of the header rows, which receive the full
        // iconSpacingWithPadding.
        searchBar.setPadding(iconSpacingWithPadding - Utilities.pxFromDp(8, displayMetrics),
                0,
                0,
                0);
        boolean hasTaboola = false;
        // Each entry builds and appends one view in list order. A repeated entry adds another view
        // and overwrites the matching field, so only the last instance gets refreshed later.
        // Unknown entries are skipped, and break and continue behave the same because nothing
        // follows the switch.
        for (int i = 0; i < items.length; i++ ){
            String type = items[i];
            LinearLayout.LayoutParams paramItems = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramItems.topMargin = gap;
            paramItems.leftMargin = sidePadding;
            paramItems.rightMargin = sidePadding;
            View view;
            switch (type){
                // The "clock" entry creates a ColorWidget, which is the widget that
                // updateColorWidget and startLoading refresh through colorWidget.
                case "clock":

                    LinearLayout.LayoutParams lpConfig = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpConfig.topMargin = gap;
                    lpConfig.leftMargin = sidePadding;
                    lpConfig.rightMargin = sidePadding;
                    this.colorWidget = new ColorWidget(sidebarLayout);
                    colorWidget.setId(R.id.os_color_4x2_content);
                    colorWidget.setLayoutParams(lpConfig);
                    widgetContainer.addView(this.colorWidget, lpConfig);
                    break;
                case "weather":
                    this.compactWeather = new WeatherCompactWidget(sidebarLayout);
                    View view1 = compactWeather.findViewById(R.id.header_widget_layout);
                    if (view1 != null){
                        view1.setPadding(iconSpacingWithPadding, view1.getPaddingTop(), view1.getPaddingRight(), view1.getPaddingBottom());
                    }
                    compactWeather.setId(R.id.weather_content);
                    compactWeather.setLayoutParams(paramItems);
                    widgetContainer.addView(this.compactWeather, paramItems);
                    compactWeather.updateWeather();
                    widgetViews.add(this.compactWeather);
                    continue;
                case "weather_os14":
                    this.weatherWidget = new WeatherWidget(sidebarLayout);
                    weatherWidget.setId(R.id.weather_content);
                    weatherWidget.setLayoutParams(paramItems);
                    widgetContainer.addView(this.weatherWidget, paramItems);
                    // When cached weather parses, a LauncherTask carrying it runs through
                    // AsyncTaskRunner; otherwise the widget is bound with no request and no info.
                    WeatherInfo cachedInfo = WidgetWeatherActivity.parseWeatherInfo(WidgetWeatherActivity.loadWeatherCache(getContext()), null);
                    if (cachedInfo != null) {
                        AsyncTaskRunner.execute(new LauncherTask(this, cachedInfo, 1), null);
                    } else {
                        weatherWidget.bindWeather(null, null);
                    }

                    view = weatherWidget.findViewById(R.id.header_widget_layout);
                    if (view != null){
                        view.setPadding(iconSpacingWithPadding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                    }
                    widgetViews.add(this.weatherWidget);
                    continue;
                case "calendar":
                    this.calendarWidget = new CalendarWidget(sidebarLayout);
                    calendarWidget.setId(R.id.calendar_content);
                    calendarWidget.setLayoutParams(paramItems);
                    widgetContainer.addView(this.calendarWidget, paramItems);
                    calendarWidget.refresh();
                    break;
                case "text_clock":
                    this.clockWidget = new SidebarClockWidget(sidebarLayout, null);
                    clockWidget.setLayoutParams(paramItems);
                    widgetContainer.addView(clockWidget, paramItems);
                    clockWidget.updateTime();
                    break;
                case "recent":
                    this.suggestWidget = new SuggestWidget(sidebarLayout);
                    suggestWidget.setId(R.id.suggest_content);
                    suggestWidget.setLayoutParams(paramItems);
                    widgetContainer.addView(suggestWidget, paramItems);
                    suggestWidget.refresh();
                    widgetViews.add(this.suggestWidget);
                    view = suggestWidget.findViewById(R.id.header_widget_layout);
                    if (view != null){
                        view.setPadding(iconSpacingWithPadding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                    }
                    continue;
                case "flip":

                    // The flip widget uses zero side margins, unlike the other widgets, which are
                    // inset by sidePadding.
                    LinearLayout.LayoutParams layoutParamsFlip = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParamsFlip.topMargin = gap;
                    layoutParamsFlip.leftMargin = 0;
                    layoutParamsFlip.rightMargin = 0;

                    SidebarFlipWidget flip = new SidebarFlipWidget(getContext());
                    flip.setLayoutParams(layoutParamsFlip);

                    widgetContainer.addView(flip, layoutParamsFlip);
                    flip.refresh();
                    continue;
                // The news widget is only flagged here and built after the loop.
                case "news":
                    hasTaboola = true;
                    break;
            }

        }

        searchBar.setOnClickListener(new SidebarLayoutCustom$SearchClickListener(sidebarLayout));

        if (hasTaboola) {
            // Because the runnable runs in a later message, the news widget is appended after the
            // spacer that is added synchronously below.
            post(()->{
                LinearLayout.LayoutParams paramTaboola = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramTaboola.topMargin = gap;
                paramTaboola.leftMargin = sidePadding;
                paramTaboola.rightMargin = sidePadding;
                this.taboolaNews = new SidebarTaboolaNews(sidebarLayout, null);
                taboolaNews.setLayoutParams(paramTaboola);
                widgetContainer.addView(taboolaNews, paramTaboola);
                taboolaNews.refreshContent();
                widgetViews.add(this.taboolaNews);
            });
        }

        this.spacer = new View(sidebarLayout);
        LinearLayout.LayoutParams paramSpacer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The updater is posted 2 seconds ahead with the spacer's params; by then the spacer added
        // on the next line is already in the container.
        widgetContainer.postDelayed(new SidebarLayoutCustom$SpacerUpdater(sidebarLayout, paramSpacer),2000L);
        widgetContainer.addView(this.spacer, paramSpacer);

    }



    public SidebarLayoutCustom(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The touch slop value is read but not stored, and the background is cleared so only child
     * views draw.
     */
    public SidebarLayoutCustom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        viewConfiguration.getScaledTouchSlop();
        setBackgroundDrawable(null);
    }

    public final void startLoading() {
        // The spinner and background load start only on the first call before initContent. When
        // the task's callback fires, the content runnable is posted with a 500 ms delay.
        if (!this.initialized && this.loadPending) {
            this.loadPending = false;
            this.loadingView = (ProgressBar)LayoutInflater.from(this.getContext()).inflate(R.layout.sidebar_loading, this, false);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 17 is Gravity.CENTER, so the spinner sits in the middle of this FrameLayout.
            params.gravity = 17;
            this.addView(this.loadingView, params);
            AsyncTaskRunner.execute(new androidx.activity.f_2(this, 10), new BackCallback() {
                @Override
                public final void back(String bundleUri) {
                    SidebarLayoutCustom$ShowContent e = new SidebarLayoutCustom$ShowContent(SidebarLayoutCustom.this);
                    SidebarLayoutCustom.this.postDelayed(e, 500L);
                }
            });
        }
        // These refreshes run on every call. Each field is null until addWidgets has built that
        // widget from the stored list, so the checks skip widgets that were never created.
        if (suggestWidget != null ){
            suggestWidget.refresh();
        }
        if (taboolaNews != null){
            taboolaNews.refreshContent();
        }

        if (clockWidget != null){
            clockWidget.updateTime();
        }
        if (colorWidget != null){
            colorWidget.refresh();
        }
        if (weatherWidget != null){
            weatherWidget.refresh();
        }
        if (compactWeather != null){
            compactWeather.updateWeather();
        }

    }

    @Override
    public final void setInsets(Rect insets) {}

    /**
     * Moves the registered widgets and the search bar together. The null check covers calls made
     * before initContent has found the search bar.
     */
    public final void setContentTranslation(float translationX) {
        for (View view : widgetViews) {
            view.setTranslationX(translationX);
        }
        if (this.searchBar != null) {
            this.searchBar.setTranslationX(translationX);
        }

    }

    public final void updateColorWidget(){
        if (colorWidget != null){
            colorWidget.update();
        }

    }


    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Rebuilds only when initContent has already created widgetContainer. The flag is cleared
        // either way, so a request made before content exists is dropped. Clearing widgetViews
        // first keeps removed views out of setContentTranslation.
        if (rebuildOnAttach) {
            if (widgetContainer != null) {
                widgetContainer.removeAllViews();
                widgetViews.clear();
                addWidgets(getContext());
            }
            rebuildOnAttach = false;
        }
    }

    @Override
    public final void refresh(boolean blurDarkTextMode) {
        if (searchIcon != null) {
            if (blurDarkTextMode) {
                searchIcon.setTextColor(Color.BLACK);
                Drawable drawable = searchIcon.getCompoundDrawables()[0];
                if (drawable != null) {
                    drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                }
            } else {
                searchIcon.setTextColor(Color.WHITE);
                Drawable drawable = searchIcon.getCompoundDrawables()[0];
                if (drawable != null) {
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }
}
