package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.theme.store.view.ThemeFeedView;

/**
 * The themes of one category (extra "wallpaper_data", the category's name).
 */
public class ThemeEachCategoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String.valueOf turns a missing extra into the text "null", so the category is never a
        // null reference.
        String category = String.valueOf(getIntent().getSerializableExtra("wallpaper_data"));
        setTitle(category);
        ThemeFeedView feed = new ThemeFeedView(this, null);
        feed.setCategory(category);
        setContentView(feed);
        feed.loadData();
    }
}
