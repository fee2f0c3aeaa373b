/*
 * When the search bar is tapped, starts a web search with an empty query in a new task.
 */
package com.jallevia.slidingmenu.lib;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** The sidebar's search bar: opens the device's search. */
final class SidebarLayoutCustom$SearchClickListener implements View.OnClickListener {
    private final Context context;

    SidebarLayoutCustom$SearchClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // If no app handles the search, the exception is printed and the tap does nothing.
        try {
            context.startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
