package com.jallevia.slidingmenu.custom;

import android.view.View;

/** A card's add: the card goes to the end of the sidebar's cards. */
final class SettingDialogClickListener implements View.OnClickListener {
    private final SidebarEditActivity.MoreItemAdapter adapter;

    SettingDialogClickListener(SidebarEditActivity.MoreItemAdapter adapter, SidebarEditActivity.MoreViewHolder holder) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SidebarEditActivity activity = adapter.activity();
        String item = (String) v.getTag();
        activity.unselectedItems.remove(item);
        activity.selectedItems.add(item);
        activity.selectedAdapter.notifyDataSetChanged();
        activity.moreAdapter.notifyDataSetChanged();
    }
}
