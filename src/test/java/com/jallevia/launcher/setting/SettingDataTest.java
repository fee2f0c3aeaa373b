/*
 * Robolectric tests of SettingData. They cover setter and getter round trips, the one-time
 * migration of the old semicolon-separated hidden and private app lists into JSON keyed by
 * package/class, and switching the launcher model. The migration reads the model's all-apps list
 * through LauncherAppState to expand package names into components, so the tests fill that shared
 * list first. The model switch empties favorites without notifying observers and marks the
 * database as newly created.
 */
package com.jallevia.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.jallevia.launcher.AppInfo;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.LauncherAppWidgetInfo;
import com.jallevia.launcher.LauncherModel;
import com.jallevia.launcher.LauncherProvider;
import com.jallevia.launcher.ShortcutInfo;
import com.jallevia.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingDataTest {
    /**
     * The application context shared by every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gettersReadWhatTheSettersWrote() {
        SettingData.setDrawerBgColorStyle(context, "Dark");
        assertEquals("Dark", SettingData.getDrawerBgColorStyle(context));
        // The dock icon count is stored under the given long value, 1100L, and read back with the
        // same value.
        SettingData.setDockIconNum(context, 5, 1100L);
        assertEquals(5, SettingData.getDockIconNum(context, 1100L));
        SettingData.setDesktopIconLabelColor(0xFF112233, context);
        assertEquals(0xFF112233, SettingData.getDesktopIconLabelColor(context));
        SettingData.setNightModeEnable(context, true);
        assertTrue(SettingData.getNightModeEnable(context));
        SettingData.setNightModeEnable(context, false);
        assertFalse(SettingData.getNightModeEnable(context));
    }

    @Test
    public void theOldHiddenAppsListMovesOnceToJsonAndItsShortcutsLeaveTheDesktop() {
        AppInfo mail = new AppInfo();
        mail.componentName = new ComponentName("org.example.mail", "org.example.mail.Inbox");
        // The app must be in the loaded all-apps list for its package to expand into a component.
        LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.add(mail);
        ShortcutInfo shortcut = new ShortcutInfo();
        shortcut.intent = new Intent().setComponent(mail.componentName);
        LauncherModel.addItemToDatabase(context, shortcut);
        // The old format lists package names, each ending with a semicolon.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_hide_apps", "org.example.mail;").commit();

        String json = SettingData.getHideAppsJson(context);

        assertTrue(json, json.contains("org.example.mail/org.example.mail.Inbox"));
        assertEquals(1, SettingData.getHideApps(context).size());
        // No favorites row with an intent remains, so the hidden app's shortcut was removed from
        // the desktop.
        try (Cursor c = context.getContentResolver().query(SettingData.URI_KK_FAVORITES_UNNOTIFY, null, "intent IS NOT NULL", null, null)) {
            assertEquals(0, c.getCount());
        }
        // Changing the old preference afterwards leaves the JSON unchanged, because the migration
        // runs only once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_hide_apps", "org.example.other;").commit();
        assertEquals(json, SettingData.getHideAppsJson(context));
    }

    @Test
    public void oldHiddenAndPrivateAppsWaitForTheLoadedAppsAndMatchWholePackages() {
        // With the all-apps list empty, both migrations return an empty string. They succeed on a
        // later call once apps are present, so they wait for the loaded apps.
        LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.clear();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_hide_apps", "org.example.mail;")
                .putString("pref_common_enable_private_folder_apps", "org.example.mail/org.example.mail.Inbox;").commit();
        assertEquals("", SettingData.getHideAppsJson(context));
        assertEquals("", SettingData.getPrivateFolderAppsJson(context));

        // Two packages where one is a prefix of the other. Only the whole package org.example.mail
        // matches, so nothing from org.example is included.
        for (String pkg : new String[] {"org.example", "org.example.mail"}) {
            AppInfo app = new AppInfo();
            app.componentName = new ComponentName(pkg, pkg + ".Inbox");
            LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.add(app);
        }
        String hidden = SettingData.getHideAppsJson(context);

        assertTrue(hidden, hidden.contains("org.example.mail/org.example.mail.Inbox"));
        assertFalse(hidden, hidden.contains("org.example/"));
        assertTrue(SettingData.getPrivateFolderAppsJson(context).contains("org.example.mail/org.example.mail.Inbox"));
    }

    @Test
    public void switchingTheLauncherModelEmptiesTheWorkspaceAndPresetsItsDefaults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherModel.addItemToDatabase(activity, new LauncherAppWidgetInfo(8089, 5));
        final int[] changes = {0};
        // The observer counts notifications on the unnotify URI. A count of zero after the switch
        // shows none were sent.
        activity.getContentResolver().registerContentObserver(SettingData.URI_KK_FAVORITES_UNNOTIFY, true, new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });

        SettingData.switchLauncherModel(activity, "launcher_model_ios");

        try (Cursor c = activity.getContentResolver().query(SettingData.URI_KK_FAVORITES_UNNOTIFY, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        assertEquals(0, changes[0]);
        // The switch sets EMPTY_DATABASE_CREATED in the provider's preferences and stores the new
        // model name.
        assertTrue(activity.getSharedPreferences(LauncherProvider.PREFS, 0).getBoolean("EMPTY_DATABASE_CREATED", false));
        assertEquals("launcher_model_ios", SettingData.getLauncherModel(activity));
    }
}
