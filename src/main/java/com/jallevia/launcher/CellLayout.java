/*
 * Lays children out on a fixed grid of equal cells. onMeasure divides its size by the column and
 * row counts and sizes each child to its span of cells. onLayout then places each child at its
 * first cell. Every child must carry CellLayout.LayoutParams, because both passes and
 * isRegionVacant cast to it.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One workspace page: a grid of countX by countY cells, each child placed on the cells of its
 * LayoutParams.
 */
public class CellLayout extends ViewGroup {
    private final int mCountX;
    private final int mCountY;

    public CellLayout(Context context, int countX, int countY) {
        super(context);
        mCountX = countX;
        mCountY = countY;
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    /** Whether no child covers the spanX by spanY cells from cellX, cellY, all inside the grid. */
    public boolean isRegionVacant(int cellX, int cellY, int spanX, int spanY) {
        // A region that reaches past any edge is never vacant. For example, on a 4-column grid,
        // cellX 3 with spanX 2 ends at 5, which is more than 4, so it fails.
        if (cellX < 0 || cellY < 0 || cellX + spanX > mCountX || cellY + spanY > mCountY) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            // Half-open ranges [a, a+n) and [b, b+m) overlap when a < b+m and b < a+n; this is
            // tested across and down. A child at cellX 1 with span 2 covers columns 1 and 2, so a
            // region starting at column 3 does not touch it.
            if (cellX < lp.cellX + lp.cellHSpan && lp.cellX < cellX + spanX
                    && cellY < lp.cellY + lp.cellVSpan && lp.cellY < cellY + spanY) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: 1082 px over 5 columns gives 216 px cells, with 2
        // px left unused on the right.
        int cellWidth = width / mCountX;
        int cellHeight = height / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // This overwrites the MATCH_PARENT set by the LayoutParams constructor with the span's
            // size in pixels, and each child is then measured exactly at that size.
            lp.width = lp.cellHSpan * cellWidth;
            lp.height = lp.cellVSpan * cellHeight;
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / mCountX;
        int cellHeight = (b - t) / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = lp.cellX * cellWidth;
            int top = lp.cellY * cellHeight;
            // Uses the sizes measured above, so a child covers cellHSpan cells across and
            // cellVSpan cells down from its first cell.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Where a child stands: its first cell and how many cells it covers across and down. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
