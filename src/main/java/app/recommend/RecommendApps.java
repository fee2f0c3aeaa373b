/*
 * Builds the list of recommended apps from a JSON array of app entries. The remote config text is
 * parsed when it is non-empty; otherwise the bundled RecommendConfig.DATA is used. Each array
 * element becomes one AppItem, in array order.
 */
package app.recommend;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.dispatch.Constants;

/**
 * The apps the launcher recommends: the "da_mix" list of the remote config (app.dispatch.Constants),
 * else RecommendConfig.DATA. Each entry is {"pkg", "icon", "title", "market"}.
 */
public final class RecommendApps {

    public static final class AppItem {
        public String packageName;
        public String iconUrl;
        public String title;
        public String marketUrl;
    }

    public static ArrayList<AppItem> loadApps(Context context) throws JSONException {
        String json = Constants.getConfig(context);
        // An empty or null config falls back to the bundled list, which holds no entries, so the
        // result is then empty.
        JSONArray entries = new JSONArray(TextUtils.isEmpty(json) ? RecommendConfig.DATA : json);
        ArrayList<AppItem> apps = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            AppItem item = new AppItem();
            // Only "pkg" is required: getString throws JSONException when it is missing, while the
            // optString fields become "" when absent.
            item.packageName = entry.getString("pkg");
            item.iconUrl = entry.optString("icon");
            item.title = entry.optString("title");
            item.marketUrl = entry.optString("market");
            apps.add(item);
        }
        return apps;
    }
}
