/*
 * Robolectric tests for DrawerPrefActivity that drive its preferences as taps would: they call
 * each preference's click listener, fill in the dialog or activity result that follows, and check
 * what lands in default shared preferences, in SettingData and in preference summaries. One test
 * checks a paid-feature gate: with no unlock flag stored, the folders preference opens
 * PrimeFeaturesPrefActivity, and with the flag stored, the chosen apps go out as a broadcast.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrawerPrefActivityTest {

    /**
     * Calls the click listener directly and skips the preference screen's own tap handling, so it
     * fails if the preference has no click listener.
     */
    private static void click(DrawerPrefActivity drawer, String key) {
        Preference pref = drawer.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
    }

    /**
     * Presses the positive button of the most recent dialog, then idles the main looper so any
     * work the button posted has run before the asserts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridIconAndLabelSizeDialogsStoreWhatTheyShow() {
        DrawerPrefActivity drawer = Robolectric.buildActivity(DrawerPrefActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(drawer);

        click(drawer, "pref_drawer_grid_size");
        AlertDialog grid = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) grid.findViewById(R.id.picker1)).setValue(5);
        ((NumberPicker) grid.findViewById(R.id.picker2)).setValue(5);
        // Both pickers are set to 5, so the stored row count, the column from SettingData and the
        // summary "5 x 5" all come from the same value.
        confirm();
        assertEquals(5, prefs.getInt("pref_drawer_grid_row_size", 0));
        assertEquals(5, SettingData.getDrawerGridColumn(drawer));
        assertEquals("5 x 5", drawer.findPreference("pref_drawer_grid_size").getSummary().toString());

        click(drawer, "pref_drawer_icon_scale");
        SeekBar scale = ShadowDialog.getLatestDialog().findViewById(R.id.drawerIconSizeseekBar);
        // The test expects progress 48 to store a portrait scale of 1.0 and a summary of "100%".
        scale.setProgress(48);
        confirm();
        assertEquals(1.0f, SettingData.getDrawerIconScalePort(drawer), 0.001f);
        assertEquals("100%", drawer.findPreference("pref_drawer_icon_scale").getSummary().toString());

        click(drawer, "pref_drawer_text_size");
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.drawerIconSizeseekBar)).setProgress(100);
        // Progress 100 on this dialog's seek bar is expected to store a text size of 1.4.
        confirm();
        assertEquals(1.4f, prefs.getFloat("pref_drawer_text_size", 0), 0.001f);
    }

    @Test
    public void hiddenAppsComeBackFromThePickerAsJson() {
        DrawerPrefActivity drawer = Robolectric.buildActivity(DrawerPrefActivity.class).setup().get();
        click(drawer, "pref_hide_apps");
        // The hide-apps preference starts its picker for a result, so the result-based lookup is
        // used here.
        Intent pick = shadowOf(drawer).getNextStartedActivityForResult().intent;
        assertEquals(ChoseAppsActivity.class.getName(), pick.getComponent().getClassName());

        String json = "[{\"componentName\":\"org.example.mail/org.example.mail.Inbox\",\"userHandle\":0}]";
        // Delivers the JSON under the "intent_key_apps" extra; the assert expects it to be stored
        // unchanged.
        shadowOf(drawer).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("intent_key_apps", json));
        assertEquals(json, SettingData.getHideAppsJson(drawer));
    }

    @Test
    public void drawerFoldersArePrimeAndTheirAppsAreBroadcast() {
        DrawerPrefActivity drawer = Robolectric.buildActivity(DrawerPrefActivity.class).setup().get();
        Preference folders = drawer.findPreference("pref_drawer_folders");
        folders.getOnPreferenceClickListener().onPreferenceClick(folders);
        Intent prime = shadowOf(drawer).getNextStartedActivity();
        assertEquals(PrimeFeaturesPrefActivity.class.getName(), prime.getComponent().getClassName());
        // Null here shows that the gate started only the upgrade screen and no app picker.
        assertNull("no picker for an unpaid user", shadowOf(drawer).getNextStartedActivity());

        PreferenceManager.getDefaultSharedPreferences(drawer).edit().putBoolean("is_unlock_feature", true).commit();
        // A new activity is built after the flag is committed, so the flag is already stored when
        // that activity is set up.
        DrawerPrefActivity unlocked = Robolectric.buildActivity(DrawerPrefActivity.class).setup().get();
        folders = unlocked.findPreference("pref_drawer_folders");
        folders.getOnPreferenceClickListener().onPreferenceClick(folders);
        Intent pick = shadowOf(unlocked).getNextStartedActivityForResult().intent;
        ArrayList<ComponentName> apps = new ArrayList<>();
        apps.add(new ComponentName("org.example.mail", "org.example.mail.Inbox"));
        shadowOf(unlocked).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_key_apps", apps));

        // The first broadcast the application sent must carry the folder action and the exact list
        // the picker returned.
        Intent event = shadowOf(unlocked.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.model.x.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT", event.getAction());
        assertEquals(apps, event.getParcelableArrayListExtra("intent_key_apps"));

    }
}
