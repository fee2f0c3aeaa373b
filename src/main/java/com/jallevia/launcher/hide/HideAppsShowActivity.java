/*
 * Lists the hidden apps by label and opens the one tapped. onCreate reads the stored entries and
 * turns each into a component and a label, kept in two lists of matching index; the click handler
 * uses the tapped position to pick the component. The OK button ends the screen.
 */
package com.jallevia.launcher.hide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import java.util.ArrayList;

/**
 * The hidden apps, shown once the unlock pattern was drawn; a tap opens one.
 */
public class HideAppsShowActivity extends Activity {

    /**
     * The caller gets the result back in onActivityResult under requestCode.
     */
    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HideAppsShowActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps_activity);
        setTitle(R.string.pref_hide_apps_title);
        final ArrayList<ComponentName> components = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (App app : SettingData.getHideApps(this)) {
            ComponentName component = ComponentName.unflattenFromString(app.getComponentName());
            // An entry whose text cannot be parsed is dropped from both lists, which keeps their
            // positions aligned.
            if (component != null) {
                components.add(component);
                CharSequence label;
                try {
                    // If the activity cannot be looked up, for example after an uninstall, the
                    // package name stands in as the label.
                    label = getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager());
                } catch (Exception e) {
                    label = component.getPackageName();
                }
                labels.add(label.toString());
            }
        }
        ListView list = findViewById(R.id.chose_apps_list);
        list.setChoiceMode(ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        // The tapped position indexes components directly; NEW_TASK starts the app in its own
        // task.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(components.get(position)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        findViewById(R.id.ok).setOnClickListener(v -> finish());
    }
}
