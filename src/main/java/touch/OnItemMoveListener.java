package touch;

import androidx.recyclerview.widget.RecyclerView;

/** Told when a row of a reorderable list is dragged onto another, or swiped away. */
public interface OnItemMoveListener {
    /**
     * srcHolder is the dragged row, and targetHolder the row it is over.
     */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder holder);
}
