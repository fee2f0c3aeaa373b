package com.jallevia.launcher;

import android.app.Activity;
import android.content.Intent;

import com.jallevia.launcher.setting.data.SettingData;

/**
 * Entry points of the settings that choose apps.
 */
public final class Setting {

    /** Closes the drawer argument dialog, which this flavour never shows. */
    public static void dismissArgumentDialog(Activity activity) {
    }

    /**
     * The screen that picks the apps of a new folder; its result holds the chosen components as a
     * ParcelableArrayList under "intent_key_apps".
     */
    public static Intent getFolderSettingActivityIntent(HomeFolderInfo folder, String title, boolean editing) {
        // The class name is set explicitly under com.model.x.launcher, so the pick always goes to
        // that package's ChoseAppsActivity.
        Intent intent = new Intent(Intent.ACTION_PICK).setClassName("com.model.x.launcher", ChoseAppsActivity.class.getName());
        // The picker returns components here, whereas showHideAppsDialog asks for JSON.
        intent.putExtra(ChoseAppsActivity.EXTRA_RESULT, ChoseAppsActivity.RESULT_COMPONENTS);
        intent.putExtra(ChoseAppsActivity.EXTRA_TITLE, title);
        return intent;
    }

    /** Picks the hidden apps, starting from the JSON list hideAppsJson; the result is that JSON. */
    public static void showHideAppsDialog(Activity activity, boolean guest, String hideAppsJson, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putExtra(ChoseAppsActivity.EXTRA_RESULT, ChoseAppsActivity.RESULT_JSON);
        // The current hidden list is passed in so the picker opens with those apps selected.
        intent.putExtra(ChoseAppsActivity.EXTRA_SELECTED_JSON, hideAppsJson);
        // The chosen JSON comes back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
