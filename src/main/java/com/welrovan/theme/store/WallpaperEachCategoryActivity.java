/*
 * Shows the wallpapers of the category named by the "wallpaper_data" extra in the layout's feed
 * view, with that name as the title and a back button.
 */
package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.model.x.launcher.R;

import adapter.StoreNavigationClickListener;
import v2.WallpaperEachCategoryActivityBinding;

/**
 * The wallpapers of one category (extra "wallpaper_data", the category's name).
 */
public class WallpaperEachCategoryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperEachCategoryActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.wallpaper_each_category_activity);
        // A missing extra becomes the text "null" through String.valueOf.
        String category = String.valueOf(getIntent().getSerializableExtra("wallpaper_data"));
        binding.titleText.setText(category);
        binding.backButton.setOnClickListener(new StoreNavigationClickListener(this, 0));
        // setup receives the category before loadData runs.
        binding.feedView.setup(category);
        binding.feedView.loadData();
    }
}
