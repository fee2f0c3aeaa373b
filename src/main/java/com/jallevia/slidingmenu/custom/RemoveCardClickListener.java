package com.jallevia.slidingmenu.custom;

import android.view.View;

/** A selected card's remove: the card goes to the list of cards not shown. */
final class RemoveCardClickListener implements View.OnClickListener {
    private final SidebarEditActivity.SelectedItemAdapter adapter;

    RemoveCardClickListener(SidebarEditActivity.SelectedItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SidebarEditActivity activity = adapter.activity();
        // The card's key is the clicked view's tag, so the view must carry a String tag.
        activity.moveItem((String) v.getTag(), activity.selectedItems, activity.unselectedItems);
    }
}
