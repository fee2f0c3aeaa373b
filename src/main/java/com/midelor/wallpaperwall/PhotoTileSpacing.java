/*
 * Gives every photo tile in the editor's RecyclerView the same horizontal gap.
 */
package com.midelor.wallpaperwall;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The space between the editor's photo tiles.
 */
final class PhotoTileSpacing extends RecyclerView.ItemDecoration {
    private final int space;

    PhotoTileSpacing(WallpaperWallPreviewActivity activity) {
        // 8 dp in pixels, e.g. 24 at density 3.0; each tile gets half of it on either side, so
        // neighbours end up 8 dp apart and the row's ends get 4 dp.
        space = Math.round(8 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space / 2, 0, space / 2, 0);
    }
}
