/*
 * Builds the sidebar's suggestion card from RecentAppsLoader each time refresh runs. initView
 * inflates the layout and finds the entry row and the empty label, so it must have run before
 * refresh uses them. Each entry is a text view with the app's title and, when present, its icon. A
 * tap opens the market URL when the entry is a SuggestAppInfo with a non-empty one; any other tap
 * does nothing. The empty label shows only when the loader returns no apps.
 */
package ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.SuggestAppInfo;
import com.model.x.launcher.R;

import java.util.ArrayList;

import app.launcher.suggest.RecentAppsLoader;
import calendar.widget.BaseWidgetView;

/**
 * The sidebar's suggestions: apps recommended to the user that are not installed yet; a tap opens
 * the app's store page.
 */
public class SuggestWidget extends BaseWidgetView {
    private LinearLayout mApps;
    private TextView mEmpty;

    public SuggestWidget(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater.from(getContext()).inflate(R.layout.suggest_widget, container, true);
        mApps = container.findViewById(R.id.suggest_apps);
        mEmpty = container.findViewById(R.id.suggest_empty);
    }

    @Override
    public void refresh() {
        ArrayList<AppInfo> apps = RecentAppsLoader.getRecentApps(launcher);
        // Clears the earlier entries first, so repeated refreshes replace the row instead of
        // stacking duplicates.
        mApps.removeAllViews();
        for (AppInfo app : apps) {
            // Passing false for attachToRoot gives the item mApps' layout params without adding
            // it; it is added at the end of the loop. The cast requires the item layout's root to
            // be a TextView.
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.suggest_app_item, mApps, false);
            item.setText(app.title);
            if (app.iconBitmap != null) {
                // Puts the icon above the title; entries without a bitmap show text only.
                item.setCompoundDrawablesWithIntrinsicBounds(null, new android.graphics.drawable.BitmapDrawable(getResources(), app.iconBitmap), null, null);
            }
            // A per-item local, so each listener keeps its own URL. Plain AppInfo entries get
            // null, and their tap does nothing.
            String market = app instanceof SuggestAppInfo ? ((SuggestAppInfo) app).mMarketUrl : null;
            item.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(market)) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            });
            mApps.addView(item);
        }
        // Called after the loop, so the empty label matches this refresh's list.
        mEmpty.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.suggest_title);
    }
}
