/*
 * Lets the user configure one free-style launcher widget, chosen by the appWidgetId extra, and
 * shows a live preview. onCreate adjusts the status bar, reads the id and calls init. init picks a
 * shape model, loads the stored count, size, grid and title values into the seek bars and switch,
 * and only then attaches the listeners. Each listener callback updates the model or the preview
 * container and redraws the ShapeView. Nothing is written until OK calls saveSettings, except apps
 * chosen in the picker, which onActivityResult stores at once.
 */
package com.jallevia.widget.freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.TransparentStatusBar;

import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.jallevia.widget.freestyle.util.FreeStyleAppInfo;
import com.jallevia.widget.freestyle.util.FreeStyleShapeAdapter;
import com.jallevia.widget.freestyle.util.FreeStyleUtils;
import com.jallevia.widget.freestyle.util.ShapeView;
import com.jallevia.widget.freestyle.util.WidgetStyleFactory;

import java.util.ArrayList;
import java.util.List;

import helper.FeatureFlags;

public class FreeStyleSettingActivity extends AppCompatActivity {

    /**
     * Id of the widget being edited; it is also the prefix of every preference key this screen
     * reads and writes, so id 7 uses keys like 7free_style_apps_count.
     */
    private int appWidgetId;
    /**
     * True when the screen opens while the widget is being created; OK then returns RESULT_OK, and
     * for FreeStyleShapeAdapter a stored count outside the range starts at the maximum.
     */
    private boolean fromCreate;
    private ShapeView.ShapeModel shapeModel;
    /**
     * Preview scale as a fraction from 0.30 to 1.00: the widget-size bar's progress plus 30,
     * divided by 100.
     */
    private float scale;
    private ArrayList<FreeStyleAppInfo> selectedApps;
    private boolean showAppName;
    /**
     * 65% of the screen width and height; the preview container gets a share of these for each
     * grid column and row.
     */
    private int maxWidth, maxHeight;
    /**
     * Grid size, 2 to 4 each: the column or row bar's progress plus 2.
     */
    private int columnSize, rowSize;
    private ShapeView shapeView;
    private SeekBar widgetSizeBar;
    private View widgetView;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Must run after setContentView and after appWidgetId and fromCreate are set. The order of
     * steps matters: maxWidth, maxHeight, widgetView and scale must exist before setColumnSize and
     * setRowSize, which use all four. Each seek bar is also seeded before its listener is
     * attached, so seeding does not run the listener.
     */
    private void init() {
        // map the stored widget model to a shape style
        switch (FreeStyleUtils.getWidgetModel(appWidgetId, this)) {
            // Stored models 101 and 102 map to factory styles 0 and 1; any other value leaves
            // shapeModel null for the fallback below.
            case 101:
                shapeModel = WidgetStyleFactory.createShapeModel(0, this);
                break;
            case 102:
                shapeModel = WidgetStyleFactory.createShapeModel(1, this);
                break;
        }
        if (shapeModel == null) {
            // Falls back to the widget_style extra, which is -1 when absent.
            shapeModel = WidgetStyleFactory.createShapeModel(getIntent().getIntExtra("widget_style", -1), this);
        }
        if (shapeModel == null)
            return;
        shapeModel.reset();

        selectedApps = FreeStyleUtils.getSelectedApps(this, appWidgetId);

        shapeView = findViewById(R.id.shape);
        Switch showAppNameSwitch = findViewById(R.id.show_applicationname);
        SeekBar layoutSettingSeekBar = findViewById(R.id.application_count);
        widgetSizeBar = findViewById(R.id.widget_size);
        SeekBar seekBarColumn = findViewById(R.id.column_size);
        SeekBar seekBarRow = findViewById(R.id.row_size);
        widgetView = findViewById(R.id.widget);

        TextView ok = findViewById(R.id.ok);
        TextView cancel = findViewById(R.id.cancel);
        ok.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        // The count bar has one stop per step, so FreeStyleShapeAdapter, with step 1, gives two
        // stops.
        layoutSettingSeekBar.setMax(shapeModel.getStep());
        // Size progress 0..70 stands for 30..100 percent; grid progress 0..2 stands for 2..4
        // cells.
        widgetSizeBar.setMax(70);
        seekBarColumn.setMax(2);
        seekBarRow.setMax(2);

        TextView minCount = findViewById(R.id.count_min);
        TextView maxCount = findViewById(R.id.count_max);

        minCount.setText("" + shapeModel.getMinCount());
        maxCount.setText("" + shapeModel.getMaxCount());

        int localCount = FreeStyleUtils.getAppsCount(appWidgetId, this);

        // A stored count inside the range maps to the stop at or below it, but the model keeps the
        // exact count. With min 12, max 14 and step 1 the stop width is 2, so 13 gives progress
        // (13-12)/2 = 0 while the count stays 13 until the bar moves.
        if (shapeModel.getMinCount() <= localCount && localCount <= shapeModel.getMaxCount()) {
            int stepValue = (shapeModel.getMaxCount() - shapeModel.getMinCount()) / shapeModel.getStep();
            layoutSettingSeekBar.setProgress((localCount - shapeModel.getMinCount()) / stepValue);
        } else if (fromCreate && shapeModel instanceof FreeStyleShapeAdapter) {
            // Outside the range on a new FreeStyleShapeAdapter widget: start at the last stop with
            // the maximum count, 14.
            layoutSettingSeekBar.setProgress(shapeModel.getStep());
            localCount = shapeModel.getMaxCount();
        } else {
            // In every other case, start at the first stop with the minimum count.
            layoutSettingSeekBar.setProgress(0);
            localCount = shapeModel.getMinCount();
        }

        shapeModel.setCount(localCount);

        // The stored size is a percentage: 80 gives progress 50 and scale 0.8.
        int previousScale = FreeStyleUtils.getLayoutSize(appWidgetId, this);
        widgetSizeBar.setProgress(previousScale - 30);
        scale = previousScale / 100.0f;

        double screenWidth = getResources().getDisplayMetrics().widthPixels;
        double screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: a 1080x1920 screen gives maxWidth 702 and maxHeight 1248.
        maxWidth = (int) (screenWidth * 0.65);
        maxHeight = (int) (screenHeight * 0.65);

        // The grid defaults to 4x4 when nothing is stored.
        setColumnSize(getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE)
                .getInt(appWidgetId + "free_style_grid_column_size", 4));
        setRowSize(getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE)
                .getInt(appWidgetId + "free_style_grid_row_size", 4));
        seekBarColumn.setProgress(columnSize - 2);
        seekBarRow.setProgress(rowSize - 2);

        // The title flag goes to both the switch and the model, so the refresh in setModel draws
        // titles correctly from the start.
        showAppName = FreeStyleUtils.isAppTitleEnabled(appWidgetId, this);
        showAppNameSwitch.setChecked(showAppName);
        shapeModel.setShowAppTitle(showAppName);
        shapeModel.setSelectedApps(selectedApps);

        showAppNameSwitch.setOnCheckedChangeListener(switchListener);
        layoutSettingSeekBar.setOnSeekBarChangeListener(seekBarListener);
        widgetSizeBar.setOnSeekBarChangeListener(seekBarListener);
        seekBarColumn.setOnSeekBarChangeListener(seekBarListener);
        seekBarRow.setOnSeekBarChangeListener(seekBarListener);

        // setModel refreshes, building child views from the count, apps and title flag set above,
        // so it must come last.
        shapeView.setModel(shapeModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freestyle_widget_setting);
        Window window = getWindow();
        // On API 19 and 20 the layout is drawn under a translucent status bar. The first content
        // child is pushed down by the status bar height unless its top margin already covers it or
        // the child is itself a status-bar-high view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // 19-20
            ViewGroup contentView = window.findViewById(android.R.id.content);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = FeatureFlags.getStatusBarHeight(this);
            View view = contentView.getChildAt(0);
            if (view != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                if (params != null && params.topMargin < statusBarHeight && params.height != statusBarHeight) {
                    // creative like fitsSystemWindows feature
                    view.setFitsSystemWindows(false);
                    params.topMargin += statusBarHeight;
                    view.setLayoutParams(params);
                }
            }
            // set default color
            view = contentView.getChildAt(0);

            // A first child exactly as high as the status bar counts as the bar and is made
            // transparent. Otherwise a transparent view of that height is inserted at index 0.
            if (view != null && view.getLayoutParams() != null
                    && view.getLayoutParams().height == statusBarHeight) {
                view.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // add fake status bar view.
                View statusBarView = new View(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setBackgroundColor(Color.TRANSPARENT);
                contentView.addView(statusBarView, 0, lp);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21
            // The translucent flag is cleared because from API 21 the window draws the system bar
            // backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            TransparentStatusBar.apply(window);
        }


        appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
        // A missing id gives -1, and init is then skipped, so the buttons and bars get no
        // listeners.
        if (appWidgetId < 0)
            return;
        fromCreate = getIntent().getBooleanExtra("extra_is_create_setting", false);
        init();
    }

    /**
     * OK saves and, only for a widget being created, reports RESULT_OK; cancel saves nothing. Both
     * close the screen, so a creation cancelled here returns the default RESULT_CANCELED.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                    saveSettings();
                    if (fromCreate) {
                        setResult(RESULT_OK);
                    }
                    break;
                case R.id.cancel:
                    break;
            }
            finish();
        }
    };

    /**
     * Each value is written with its own editor and apply, except column and row, which share one.
     * The layout size is stored as bar progress plus 30, the inverse of init. The style is the
     * model's getStyle, 102 for FreeStyleShapeAdapter, which is one of the values init's switch
     * matches.
     */
    public void saveSettings() {
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE).edit()
                .putInt(appWidgetId + "free_style_switch_pattern", shapeModel.getStyle()).apply();
        FreeStyleUtils.saveSelectedApps(this, appWidgetId, selectedApps);
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE).edit()
                .putInt(appWidgetId + "free_style_apps_count", shapeModel.getCount()).apply();
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE).edit()
                .putInt(appWidgetId + "free_style_layout_size", widgetSizeBar.getProgress() + 30).apply();
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE).edit()
                .putBoolean(appWidgetId + "free_style_enable_app_title", showAppName).apply();
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE).edit()
                .putInt(appWidgetId + "free_style_grid_column_size", columnSize)
                .putInt(appWidgetId + "free_style_grid_row_size", rowSize).apply();
    }

    private void applyScale() {
        // Setting the same layout params back requests a new layout, so onLayout places the cells
        // with the new factor.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shapeView.getLayoutParams();
        shapeView.setScaleFactor(scale);
        shapeView.setLayoutParams(lp);
    }

    private final CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A title change needs a refresh because getItem decides title visibility when it
            // builds each item view.
            showAppName = isChecked;
            shapeModel.setShowAppTitle(showAppName);
            shapeView.refresh();
            shapeView.invalidate();
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.application_count:
                    // The total range is shape.getMaxCount() - shape.getMinCount()
                    int stepValue = (shapeModel.getMaxCount() - shapeModel.getMinCount()) / shapeModel.getStep();
                    shapeModel.setCount(progress * stepValue + shapeModel.getMinCount());
                    // Refresh rebuilds the children, since the model's getCount now returns the
                    // new value.
                    shapeView.refresh();
                    break;
                case R.id.widget_size:
                    // Progress 0..70 gives scale 0.30..1.00.
                    scale = (progress + 30) / 100.0f;
                    applyScale();
                    break;
                case R.id.column_size:
                    // Grid changes resize the container and relayout inside the setters, so they
                    // return before the shared invalidate.
                    setColumnSize(progress + 2);
                    return;
                case R.id.row_size:
                    setRowSize(progress + 2);
                    return;
                default:
                    return;
            }
            shapeView.invalidate();
        }

    };

    private void setColumnSize(int newSize) {
        columnSize = newSize;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) widgetView.getLayoutParams();
        // Integer division comes first: maxWidth 702 gives 175 per column, so 4 columns are 700
        // pixels.
        params.width = maxWidth / 4 * newSize;
        widgetView.setLayoutParams(params);
        applyScale();
        widgetView.invalidate();
    }

    private void setRowSize(int newSize) {
        rowSize = newSize;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) widgetView.getLayoutParams();
        // Height uses fifths of maxHeight: maxHeight 1248 gives 249 per row, so 4 rows are 996
        // pixels.
        params.height = maxHeight / 5 * newSize;
        widgetView.setLayoutParams(params);
        applyScale();
        widgetView.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each picked app's slot is its index in the returned list, so the first one
                // picked takes slot 0.
                case 4001:
                    // apps picked for the widget
                    List<ComponentName> selectedComponentList = data.getParcelableArrayListExtra("extra_selected");
                    ArrayList<FreeStyleAppInfo> currentSelectedApps = new ArrayList<FreeStyleAppInfo>();
                    for (int i = 0; i < selectedComponentList.size(); i++) {
                        currentSelectedApps.add(new FreeStyleAppInfo(selectedComponentList.get(i), i));
                    }

                    // The list is saved right away, before OK, so it stays stored even if the
                    // screen is then cancelled.
                    FreeStyleUtils.saveSelectedApps(this, appWidgetId, currentSelectedApps);
                    selectedApps = currentSelectedApps;
                    shapeModel.setSelectedApps(selectedApps);
                    shapeView.refresh();
                    shapeView.invalidate();
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking is paired with the activity's pause and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
