/*
 * Supplies the slots of a free-style app shape to ShapeView: how many slots there are, where each
 * one sits and which view fills it. The slot count is selectLimit, set through setCount.
 * getCellPosition picks one of two point sets by that count and scales grid coordinates by screen
 * width. getItem builds an app icon, an add button or nothing for each slot, using the selected
 * apps and the launcher's all-apps list. In mode 0 a click opens the app picker; in mode 1 a click
 * launches the slot's app or, on an add button, opens the picker from the Launcher.
 */
package com.jallevia.widget.freestyle.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.a0_2;
import com.welrovan.select.activities.SelectAppsActivity;
import com.model.x.launcher.R;
import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherAppState;

import java.util.ArrayList;
import java.util.List;

public final class FreeStyleShapeAdapter
        implements ShapeView.ShapeModel
{
    public Context context;
    /**
     * Widget view handed to the Launcher before an add button opens the picker.
     */
    freestyle.FreeStyleWidgetView widgetView;
    /**
     * Number of slots shown, also the cap passed to the app picker; set by setCount.
     */
    public int selectLimit;
    /**
     * Width in pixels that scales both axes of the cell positions.
     */
    public int screenWidth;

    // 0: edit items, 1: show items
    private int mode = 0;

    private boolean showAppTitle = false;
    private List<FreeStyleAppInfo> selectedApps = new ArrayList<FreeStyleAppInfo>();
    /**
     * Snapshot of the launcher's all-apps list, replaced with a fresh copy each time getItem finds
     * a selected app for a slot.
     */
    private ArrayList installedApps;

    /**
     * Two outlines given as {column, row} grid points. The first has 14 points and is used for
     * counts of 13 and more; the second has 12 points and is used for smaller counts. Columns run
     * 0..12 and rows 0..10.
     */
    private int[][][] shapeLayouts = { {{6, 2}, {8, 1},
            {10, 0}, {12, 1},
            {12, 4}, {10, 6},
            {8, 8}, {6, 10},
            {4, 8}, {2, 6},
            {0, 4}, {0, 1},
            {2, 0}, {4, 1}
    }, {{6, 3}, {8, 1},
            {11, 2}, {12, 4},
            {11, 6}, {9, 8},
            {6, 10}, {3, 8},
            {1, 6}, {0, 4},
            {1, 2}, {4, 1}

    } };

    public FreeStyleShapeAdapter(Context context)
    {
        this.context = context;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        // The clone is a separate list, so later changes to the model's list do not alter this
        // snapshot.
        installedApps = (ArrayList) LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.clone();
    }

    public int getCount()
    {
        return this.selectLimit;
    }

    /**
     * Returns null when the slot's selected app is not in the all-apps list, and ShapeView then
     * leaves the slot empty. A slot with no selected app gets the add-item view, square at the
     * item size. An app slot is item-size wide with content height. The view's id is set to the
     * slot number, which ShapeView uses to place it.
     */
    public View getItem(int position)
    {
        View view = null;
        int width = 0;

        switch (this.mode) {
            case 0:
                width = this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                break;
            case 1:
                width = this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                break;
        }

        ComponentName componentName = null;
        // The first selected app whose position matches fills the slot; break skips any later
        // duplicates.
        for (FreeStyleAppInfo appInfo : selectedApps) {
            if (position != appInfo.position) {
                continue;
            }
            componentName = appInfo.componentName;

            // Takes a fresh snapshot, so an app installed since the adapter was made is found; if
            // it is empty, the slot shows nothing.
            if (a0_2.c(installedApps = (ArrayList) LauncherAppState.getInstanceNoCreate().getModel().mBgAllAppsList.data.clone())) {
                return null;
            }
            AppInfo info = null;
            // Linear search by component name through the fresh snapshot.
            for (Object installedApp : installedApps) {
                AppInfo appInfo1 = (AppInfo) installedApp;
                if (appInfo1.componentName.equals(componentName)) {
                    info = appInfo1;
                    break;
                }

            }

            if (info == null) {
                return null;
            }
            switch (this.mode) {
                case 0:
                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                    break;
                case 1:
                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                    break;
            }


            ImageView img = view.findViewById(R.id.icon);
            TextView textView = view.findViewById(R.id.title);
            img.setImageBitmap(info.iconBitmap);
            view.setOnTouchListener(this.touchListener);
            // With titles off, the title view is removed from the layout rather than left blank.
            if (showAppTitle) {
                textView.setText(info.title);
            } else {
                textView.setVisibility(View.GONE);
            }
            // Component launched by the click listener
            view.setTag(componentName);
            break;
        }
        if (null == componentName) {
            view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
        }

        view.setLayoutParams(componentName == null ? new ViewGroup.LayoutParams(width, width) : new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(this.clickListener);
        view.setId(position);
        return view;
    }

    private final View.OnTouchListener touchListener = new TouchListener(this);

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (mode) {
                // Mode 0: any slot opens the picker with every selected component and selectLimit
                // as the cap; context must be an Activity.
                case 0: {
                    ArrayList<ComponentName> selectedApps = new ArrayList<>();
                    for (int i = 0; i < FreeStyleShapeAdapter.this.selectedApps.size(); i++) {
                        selectedApps.add(FreeStyleShapeAdapter.this.selectedApps.get(i).componentName);
                    }
                    SelectAppsActivity.startForResult((Activity) context, selectedApps, selectLimit);
                    break;
                }
                case 1: {
                    // Mode 1: an app slot, tagged with its component, starts that app in a new
                    // task, and a failed launch shows a toast. The add slot has no tag and opens
                    // the picker through the Launcher, which must then be the context.
                    ComponentName componentName = (ComponentName) v.getTag();
                    if (componentName != null) {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.setComponent(componentName);
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(context, "App not found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        ArrayList<ComponentName> selectedApps = new ArrayList<>();
                        for (int i = 0; i < FreeStyleShapeAdapter.this.selectedApps.size(); i++) {
                            selectedApps.add(FreeStyleShapeAdapter.this.selectedApps.get(i).componentName);
                        }

                        ((Launcher) context).freeStyleWidgetView = FreeStyleShapeAdapter.this.widgetView;
                        SelectAppsActivity.startForResult((Activity) context, selectedApps, selectLimit);
                    }
                    break;
                }
            }

        }
    };

    @Override
    public void reset() {

    }

    @Override
    public void setSelectedApps(List<FreeStyleAppInfo> selectedApps) {
        this.selectedApps = selectedApps;
    }

    @Override
    public void setCount(int count) {
        // No range check is made; ShapeView.refresh asks for exactly this many slots.
        this.selectLimit = count;
    }

    @Override
    public int getMaxCount() {
        return 14;
    }

    @Override
    public int getMinCount() {
        return 12;
    }

    @Override
    public ShapeView.CellPosition getCellPosition(int position) {
        int x=0, y=0;
        int[] layout;
        // Example with screenWidth 1080 and 14 slots: point {6, 2} gives x = 7 × 1080 / 14 = 540
        // and y = 3 × 1080 / 12 = 270. A count of 13 also uses the 14-point set. A position past
        // the chosen set's length returns (0, 0).
        if (selectLimit < 13) {
            if (position < shapeLayouts[1].length) {
                layout = shapeLayouts[1][position];
                x = (layout[0] + 1) * screenWidth / 14;
                y = (layout[1] + 1) * screenWidth / 12;

            }
        } else {
            if (position < shapeLayouts[0].length) {
                layout = shapeLayouts[0][position];
                x = (layout[0] + 1) * screenWidth / 14;
                y = (layout[1] + 1) * screenWidth / 12;

            }

        }


        return new ShapeView.CellPosition(x, y);
    }

    @Override
    public void setEditMode() {
        // Sets mode 1, in which item views use the show layout and clicks launch apps.
        mode = 1;
    }

    @Override
    public void setShowAppTitle(boolean showAppName) {
        this.showAppTitle = showAppName;
    }

    @Override
    public void setWidgetView(freestyle.FreeStyleWidgetView view) {
        widgetView = view;
    }

    @Override
    public int getStep() {
        // One step between min and max, so the settings bar jumps straight from 12 to 14.
        return 1;
    }

    @Override
    public int getStyle() {
        return 102;
    }
}
