package com.jallevia.slidingmenu.custom;

import android.view.View;

/** A card's add: the card goes to the end of the sidebar's cards. */
final class SettingDialogClickListener implements View.OnClickListener {
    private final SidebarEditActivity.MoreItemAdapter adapter;

    /**
     * The holder is not kept; only the adapter is needed to reach the activity.
     */
    SettingDialogClickListener(SidebarEditActivity.MoreItemAdapter adapter, SidebarEditActivity.MoreViewHolder holder) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SidebarEditActivity activity = adapter.activity();
        // Moves the card named by the view's String tag from the unselected list to the selected
        // one.
        activity.moveItem((String) v.getTag(), activity.unselectedItems, activity.selectedItems);
    }
}
