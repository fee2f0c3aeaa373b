package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The store's live wallpaper feed; its "more" opens the store's live wallpaper tab.
 */
public class LiveWallpaperFeedView extends FrameLayout {

    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
