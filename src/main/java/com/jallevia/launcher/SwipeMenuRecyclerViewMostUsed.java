/*
 * Attaches an ItemTouchHelper to the list in its constructor, allowing vertical drags and no swipe
 * directions. Dragging starts on a long press only after setLongPressDragEnabled has been called.
 * Each move or dismiss is handed to the OnItemMoveListener, which is what changes the adapter's
 * data.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import touch.OnItemMoveListener;

/**
 * A list whose rows are reordered by a long press and a drag; the listener moves its data.
 */
public class SwipeMenuRecyclerViewMostUsed extends RecyclerView {
    private OnItemMoveListener mListener;
    private boolean mDragEnabled;

    public SwipeMenuRecyclerViewMostUsed(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                // Swipe flags are zero, so a user swipe does not reach onSwiped.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return mDragEnabled;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder source, @NonNull ViewHolder target) {
                // With no listener the move returns false, so the helper treats the rows as not
                // swapped.
                return mListener != null && mListener.onItemMove(source, target);
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
                if (mListener != null) {
                    mListener.onItemDismiss(viewHolder);
                }
            }
        }).attachToRecyclerView(this);
    }

    /**
     * Enabling is one-way here; the flag is read each time the helper checks whether a long press
     * may start a drag.
     */
    public void setLongPressDragEnabled() {
        mDragEnabled = true;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        mListener = listener;
    }
}
