/*
 * Forces zero offsets on every side of each item, so consecutive RecyclerView items touch with no
 * gap between them.
 */
package ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        rect.set(0, 0, 0, 0);
    }
}
