package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.jallevia.launcher.ChoseAppsActivity;

import java.util.ArrayList;

/**
 * The app picker of the free-style widget: the launchable apps, at most the given number chosen,
 * returned in the order listed as "extra_selected" for request 4001.
 */
public class SelectAppsActivity extends ChoseAppsActivity {

    public static void startForResult(Activity activity, ArrayList<ComponentName> selected, int limit) {
        // The caller's onActivityResult must match request code 4001 and read the chosen
        // components under "extra_selected".
        activity.startActivityForResult(new Intent(activity, SelectAppsActivity.class).putExtra(EXTRA_RESULT, RESULT_COMPONENTS)
                .putParcelableArrayListExtra(EXTRA_SELECTED, selected).putExtra(EXTRA_RESULT_KEY, "extra_selected")
                .putExtra(EXTRA_LIMIT, limit), 4001);
    }
}
