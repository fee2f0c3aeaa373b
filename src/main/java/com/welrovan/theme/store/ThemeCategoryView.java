/*
 * Tab that shows theme categories in a grid and opens the matching category screen when a cell is
 * tapped. initContent must run first: it builds the adapter and registers a receiver for the
 * online-catalogue action, whose arrival calls refresh. refresh does nothing before initContent.
 * onDestroy unregisters the receiver, so it should follow initContent.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.model.x.launcher.R;

import java.io.Serializable;

import adapter.ThemeCategoryAdapter;
import com.welrovan.theme.store.config.ThemeConfigService;

/**
 * Grid tab for theme categories.
 */
public class ThemeCategoryView extends TabView implements AdapterView.OnItemClickListener {
    
    /**
     * The context passed at construction; the receiver is registered and unregistered on it, so
     * the two calls use the same object.
     */
    private Context context;
    private GridView gridView;
    private ThemeCategoryAdapter adapter;
    /** A catalogue that comes after the tab was first shown fills it. */
    private final BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };
    
    public ThemeCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_category_view, this, true);
    }
    
    public ThemeCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    @Override
    public final void initContent(Bundle savedInstanceState) {
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        adapter = new ThemeCategoryAdapter(context);
        gridView.setAdapter(adapter);
        // RECEIVER_NOT_EXPORTED keeps the receiver to broadcasts from this app.
        context.registerReceiver(configReceiver, new IntentFilter(ThemeConfigService.ACTION_THEME_ONLINE), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        context.unregisterReceiver(configReceiver);
    }
    
    @Override
    public final void refresh() {
        // Guarded because refresh can run before initContent has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), ThemeEachCategoryActivity.class);
        // The clicked cell's tag is sent as the payload, so the adapter must tag each cell with a
        // Serializable value. The result comes back to the hosting Activity with request code 1.
        intent.putExtra("wallpaper_data", 
                (Serializable) view.getTag());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }
}
