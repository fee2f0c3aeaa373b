/*
 * Lays out the day cells in a seven-column grid that never scrolls vertically, so every row stays
 * in place.
 */
package ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

final class WeekGridLayoutManager extends GridLayoutManager {
    WeekGridLayoutManager(Context context) {
        super(context, 7);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
