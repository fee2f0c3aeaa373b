/*
 * Shows the launchable apps, minus any excluded packages, as a multiple-choice list. It pre-checks
 * the apps the caller names and returns the checked ones when OK is pressed. Intent extras set the
 * title, the pre-selection, the excluded packages, the result key, the limit and the result form.
 * onCreate fills mApps and the list rows in the same order, so a row position is an index into
 * mApps. finishWithChoice relies on this when it maps checked positions back to components.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import java.util.ArrayList;

/**
 * Picks apps from the installed ones. The result, under "intent_key_apps", is a JSON list of
 * hideapps.App, a list of ComponentNames or a "component;component;" string, as the caller asks.
 */
public class ChoseAppsActivity extends Activity {
    public static final String EXTRA_RESULT = "result_kind";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SELECTED_JSON = "selected_json";
    public static final String EXTRA_SELECTED = "selected";
    public static final String EXTRA_EXCLUDED = "excluded";
    /** The result's key, "intent_key_apps" unless given, and the most apps that may be chosen. */
    public static final String EXTRA_RESULT_KEY = "result_key";
    public static final String EXTRA_LIMIT = "limit";
    public static final int RESULT_JSON = 0;
    public static final int RESULT_COMPONENTS = 1;
    public static final int RESULT_STRING = 2;

    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    private ListView mList;

    /** Picks apps among the installed ones but the excluded packages ("pkg;pkg;"), as a string. */
    public static void startActivityForComponentNameResult(Activity activity, ArrayList<ComponentName> selected,
            String excludedPackages, String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putExtra(EXTRA_RESULT, RESULT_STRING);
        // Passing the pre-selection as a ComponentName list makes onCreate ignore any
        // selected_json extra.
        intent.putParcelableArrayListExtra(EXTRA_SELECTED, selected);
        intent.putExtra(EXTRA_EXCLUDED, excludedPackages);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps_activity);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.chose_apps_title)).setText(title);
        }
        String excluded = intent.getStringExtra(EXTRA_EXCLUDED);
        LauncherModel model = LauncherAppState.getInstance(this).getModel();
        // Loads the apps into the model before the loop below reads its list.
        model.loadAllApps(this);
        ArrayList<String> labels = new ArrayList<>();
        for (AppInfo app : model.mBgAllAppsList.data) {
            // An app is skipped when its package name followed by ";" appears anywhere in the
            // excluded string, such as "com.a;com.b;".
            if (excluded == null || !excluded.contains(app.componentName.getPackageName() + ";")) {
                mApps.add(app);
                labels.add(String.valueOf(app.title));
            }
        }
        mList = findViewById(R.id.chose_apps_list);
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        ArrayList<ComponentName> selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        String selectedJson = intent.getStringExtra(EXTRA_SELECTED_JSON);
        for (int i = 0; i < mApps.size(); i++) {
            ComponentName component = mApps.get(i).componentName;
            // A row is pre-checked from the ComponentName list when one was given. Otherwise it is
            // checked when its flattened component appears as a substring of the JSON string. With
            // neither extra, no row is checked.
            boolean checked = selected != null ? selected.contains(component)
                    : selectedJson != null && selectedJson.contains(component.flattenToString());
            mList.setItemChecked(i, checked);
        }
        ((Button) findViewById(R.id.ok)).setOnClickListener(v -> finishWithChoice());
    }

    private void finishWithChoice() {
        ArrayList<ComponentName> chosen = new ArrayList<>();
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        for (int i = 0; i < mApps.size(); i++) {
            // The limit (Integer.MAX_VALUE if absent) keeps the first checked rows in list order.
            // With limit 2 and rows 0, 3 and 5 checked, only rows 0 and 3 are returned.
            if (checked.get(i) && chosen.size() < getIntent().getIntExtra(EXTRA_LIMIT, Integer.MAX_VALUE)) {
                chosen.add(mApps.get(i).componentName);
            }
        }
        Intent result = new Intent();
        // The key falls back to intent_key_apps only when the extra is absent. An extra present
        // with a null value gives a null key.
        String key = getIntent().hasExtra(EXTRA_RESULT_KEY) ? getIntent().getStringExtra(EXTRA_RESULT_KEY) : "intent_key_apps";
        // A caller that sets no result kind gets the JSON form.
        switch (getIntent().getIntExtra(EXTRA_RESULT, RESULT_JSON)) {
            case RESULT_COMPONENTS:
                result.putParcelableArrayListExtra(key, chosen);
                break;
            case RESULT_STRING:
                StringBuilder list = new StringBuilder();
                for (ComponentName component : chosen) {
                    list.append(component.flattenToString()).append(';');
                }
                result.putExtra(key, list.toString());
                break;
            default:
                ArrayList<App> apps = new ArrayList<>();
                for (ComponentName component : chosen) {
                    App app = new App();
                    app.setComponentName(component.flattenToString());
                    // Every chosen app is tagged with the hash of this process's user handle.
                    app.setUserHandle(android.os.Process.myUserHandle().hashCode());
                    apps.add(app);
                }
                result.putExtra(key, new Gson().toJson(apps));
                break;
        }
        // RESULT_OK is returned even when no row is checked; the result is then an empty list, an
        // empty string or an empty JSON array.
        setResult(RESULT_OK, result);
        finish();
    }
}
