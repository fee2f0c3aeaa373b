/*
 * Robolectric tests for the set-default-launcher screen and for the free-style widget, whose slots
 * in a ShapeView each hold a picked app. Apps come in through InstalledApps.install and through
 * the launcher model's all-apps list. The picker's answer is faked by picked, which puts the
 * components under extra_selected. Choices are saved per widget id, as in the key
 * 5free_style_grid_column_size, and a widget view built later for that id reads them back.
 */
package com.jallevia.widget.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.guide.SetDefaultLauncherActivity;
import com.jallevia.widget.freestyle.util.FreeStyleUtils;
import com.jallevia.widget.freestyle.util.ShapeView;
import com.model.x.launcher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import launcher.apps.InstalledApps;

import freestyle.FreeStyleWidgetView;
import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.LauncherAppState;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleAndDefaultLauncherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A made-up component used as the installed app in each test.
     */
    private static final ComponentName MAIL = new ComponentName("org.example.mail", "org.example.mail.Inbox");

    private void install(ComponentName component) {
        // Registers the component as an installed app titled Mail.
        InstalledApps.install(context, component, "Mail");
    }

    /**
     * Builds the result a picker would return: the chosen components as a parcelable list under
     * extra_selected, in the given order.
     */
    private static Intent picked(ComponentName... apps) {
        return new Intent().putParcelableArrayListExtra("extra_selected", new ArrayList<>(Arrays.asList(apps)));
    }

    @Test
    public void setAsDefaultAsksTheSystemForTheHomeAppAndABackgroundTapCloses() {
        SetDefaultLauncherActivity screen = Robolectric.buildActivity(SetDefaultLauncherActivity.class).setup().get();
        // OK is expected to open ACTION_HOME_SETTINGS and finish; a tap on root_view also
        // finishes.
        screen.findViewById(R.id.ok_button).performClick();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());

        SetDefaultLauncherActivity again = Robolectric.buildActivity(SetDefaultLauncherActivity.class).setup().get();
        again.findViewById(R.id.root_view).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theSettingsPickAppsForTheHeartAndSaveTheirChoices() {
        install(MAIL);
        // Opens the settings for widget id 5 as its creation step, with style 1.
        Intent start = new Intent(context, FreeStyleSettingActivity.class).putExtra("appWidgetId", 5)
                .putExtra("extra_is_create_setting", true).putExtra("widget_style", 1);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FreeStyleSettingActivity settings = Robolectric.buildActivity(FreeStyleSettingActivity.class, start).setup().get();
        ShapeView shape = settings.findViewById(R.id.shape);
        // Style 1 is expected to start with 14 slots.
        assertEquals(14, shape.getChildCount());

        // Tapping a slot starts SelectAppsActivity for a result with request code 4001; the result
        // is fed straight back with Mail picked.
        shape.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SelectAppsActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(4001, picker.requestCode);
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, picked(MAIL));
        // The pick is saved for widget 5, tagged on slot 0, and the slot's title is shown.
        assertEquals(MAIL, FreeStyleUtils.getSelectedApps(settings, 5).get(0).componentName);
        assertEquals(MAIL, shape.getChildAt(0).getTag());
        assertEquals(View.VISIBLE, shape.getChildAt(0).findViewById(R.id.title).getVisibility());
        // Notes goes straight into the model's all-apps list after the screen opened, not through
        // install.
        AppInfo notes = new AppInfo();
        notes.componentName = new ComponentName("org.example.notes", "org.example.notes.Main");
        notes.title = "Notes";
        LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.add(notes);
        shape.getChildAt(1).performClick();
        // Slot 1 receives Mail and Notes and is expected to hold Notes.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(MAIL, notes.componentName));
        assertEquals("an app installed after the screen opened fills its slot", notes.componentName, shape.getChildAt(1).getTag());

        ((SeekBar) settings.findViewById(R.id.application_count)).setProgress(0);
        ((SeekBar) settings.findViewById(R.id.column_size)).setProgress(1);
        // With application_count at 0 and column_size at 1, OK must return RESULT_OK and save 12
        // apps and 3 columns for widget 5; a new widget view for id 5 then shows 12 slots.
        settings.findViewById(R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(12, FreeStyleUtils.getAppsCount(5, settings));
        assertEquals(3, context.getSharedPreferences("free_style_share_pre", 0).getInt("5free_style_grid_column_size", 0));
        assertEquals(12, ((ShapeView) new FreeStyleWidgetView(launcher, 5).getChildAt(0)).getChildCount());
    }

    @Test
    public void theWidgetOpensItsAppsAndAnEmptySlotFillsThroughThePicker() {
        install(MAIL);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FreeStyleWidgetView widget = new FreeStyleWidgetView(launcher, 7);
        ShapeView shape = (ShapeView) widget.getChildAt(0);

        // Tapping empty slot 3 records the widget on the launcher and starts the picker from the
        // launcher, so the result is delivered there.
        shape.getChildAt(3).performClick();
        assertSame(widget, launcher.freeStyleWidgetView);
        Intent picker = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // The first picked component is not installed; Mail comes second.
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, picked(new ComponentName("org.example.gone", "org.example.gone.Main"), MAIL));

        View mail = null;
        // The last tagged slot is taken as Mail's; its id must be 1, its place in the picked list,
        // though the app before it is missing.
        for (int i = 0; i < shape.getChildCount(); i++) {
            if (shape.getChildAt(i).getTag() != null) mail = shape.getChildAt(i);
        }
        assertEquals("an app keeps its slot though one before it is gone", 1, mail.getId());
        // A filled slot starts its own app.
        mail.performClick();
        assertEquals(MAIL, shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
