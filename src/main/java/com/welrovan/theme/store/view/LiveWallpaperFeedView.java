package com.welrovan.theme.store.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.x.launcher.R;

/**
 * The store's live wallpaper feed: the app's own live wallpaper, the wallpaper wall of the
 * user's photos, which a tap opens.
 */
public class LiveWallpaperFeedView extends FrameLayout {
    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView card = new TextView(context);
        card.setText(R.string.wallpaper_wall_title);
        card.setGravity(Gravity.CENTER);
        card.setTextColor(0xFFFFFFFF);
        card.setTextSize(20);
        card.setBackgroundColor(0xFF37474F);
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.setMargins(24, 24, 24, 24);
        addView(card, params);
        card.setOnClickListener(v -> context.startActivity(new Intent(context, WallpaperWallPreviewActivity.class)));
    }
}
