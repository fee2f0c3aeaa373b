/*
 * Inflates a search bar into the base widget's container and, on tap, starts a web search with an
 * empty query. refresh has nothing to update, and the title is the search hint string.
 */
package search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.model.x.launcher.R;

import calendar.widget.BaseWidgetView;

/**
 * The search widget: a search bar whose tap opens the device's search.
 */
public class SearchWidget extends BaseWidgetView implements View.OnClickListener {

    public SearchWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // With attach set to true the bar goes straight into container, which is why its id can
        // then be found through container.
        LayoutInflater.from(getContext()).inflate(R.layout.search_widget, container, true);
        container.findViewById(R.id.search_widget_bar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // NEW_TASK lets a non-activity context start it. A RuntimeException, such as no activity
        // handling web search, is printed rather than crashing the tap.
        try {
            getContext().startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.search_widget_hint);
    }
}
