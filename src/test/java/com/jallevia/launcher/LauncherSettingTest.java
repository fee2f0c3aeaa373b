/*
 * Robolectric tests for the LauncherSetting activity that trigger its preferences by calling their
 * click or change listeners, then answer the dialogs those open. Results are read from default
 * shared preferences, from the activities the screen starts, from preference state and from
 * ShadowProcess, which records whether the app killed its own process. That record outlives a
 * test, so tearDown clears it after each one. The backup test points FileUtil.DATA_LAUNCHER_PATH
 * at a link to the test's data directory so the backup and restore paths reach real files.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jallevia.launcher.util.FileUtil;
import com.model.x.launcher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    @After
    public void tearDown() {
        ShadowProcess.clearKilledProcesses();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LauncherSetting open() {
        return Robolectric.buildActivity(LauncherSetting.class).setup().get();
    }

    /**
     * Skips the preference screen's tap path, so it fails if the preference has no click listener.
     */
    private static void click(LauncherSetting setting, String key) {
        Preference pref = setting.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
    }

    private static SharedPreferences prefs(LauncherSetting setting) {
        return PreferenceManager.getDefaultSharedPreferences(setting);
    }

    @Test
    public void restartAndRestoreDefaultsWithConfirm() {
        LauncherSetting setting = open();
        click(setting, "pref_restart");
        // Restart is expected to record a kill of this process and start the Launcher; the record
        // is then cleared so the later check starts from nothing.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(Launcher.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        ShadowProcess.clearKilledProcesses();

        // Non-default values are stored first so the reset shows: afterwards the search bar flag
        // must be false and the night start time "20:00".
        prefs(setting).edit().putBoolean("pref_persistent_search_bar", true).putString("pref_night_mode_start_time", "21:30").commit();
        click(setting, "pref_restore_default");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs(setting).getBoolean("pref_persistent_search_bar", true));
        assertEquals("20:00", prefs(setting).getString("pref_night_mode_start_time", ""));
        // After a reset the screen is expected to show a restart dialog instead of killing the
        // process itself.
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backupUnderATypedNameAndRestoreIt() throws Exception {
        LauncherSetting setting = open();
        File dataDir = new File(setting.getApplicationInfo().dataDir);
        // Links a folder named after the package, beside the data directory, to that directory, so
        // DATA_LAUNCHER_PATH followed by the package name reaches the app's real data directory.
        Files.createSymbolicLink(new File(dataDir.getParentFile(), setting.getPackageName()).toPath(), dataDir.toPath());
        FileUtil.DATA_LAUNCHER_PATH = dataDir.getParent() + "/";
        // A saved widget row and a "Dark" drawer style give the backup content to carry and a
        // value to look for after the restore.
        LauncherModel.addItemToDatabase(setting, new LauncherAppWidgetInfo(8089, 5));
        prefs(setting).edit().putString("pref_drawer_bg_color_style", "Dark").commit();

        click(setting, "pref_more_backup");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.backupTitleId)).setText("mine");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The name typed in the dialog becomes a folder under the base backup path that holds
        // launcher.db.
        assertTrue(new File(FileUtil.getBaseBackupPath(), "mine/launcher.db").isFile());

        // Switching to "Light" before restoring means "Dark" in the preferences file can only come
        // from the backup.
        prefs(setting).edit().putString("pref_drawer_bg_color_style", "Light").commit();
        click(setting, "pref_more_restore");
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first backup in the list; after the restore the process is expected to be
        // killed.
        shadowOf(pick).clickOnItem(0);
        idle();
        assertTrue(new String(Files.readAllBytes(new File(dataDir, "shared_prefs/" + setting.getPackageName() + "_preferences.xml").toPath())).contains("Dark"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void desktopPreferencesAndTheirDialogs() {
        LauncherSetting setting = open();
        Preference dockLabels = setting.findPreference("pref_dock_show_label");
        // The change listener itself is expected to write the value, since the test never sets it
        // through the preference.
        dockLabels.getOnPreferenceChangeListener().onPreferenceChange(dockLabels, false);
        assertFalse(prefs(setting).getBoolean("pref_dock_show_label", true));

        setting.pref_desktop_hide_notification_bar.setChecked(true);
        click(setting, "pref_desktop_hide_notification_bar");
        // The click puts the box back to unchecked while the confirmation is open; only the
        // positive button stores true and disables the dark status icon option.
        assertFalse("asks first", setting.pref_desktop_hide_notification_bar.isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(prefs(setting).getBoolean("pref_desktop_hide_notification_bar", false));
        assertFalse(setting.pref_desktop_status_dark_icon.isEnabled());

        setting.pref_desktop_show_notification.setChecked(true);
        click(setting, "pref_desktop_show_notification");
        // Same pattern: unchecked until confirmed, and confirming opens the system notification
        // listener settings.
        assertFalse(setting.pref_desktop_show_notification.isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());

        CheckBoxPreference newApps = (CheckBoxPreference) setting.findPreference("pref_add_new_apps_to_desktop");
        newApps.setChecked(true);
        click(setting, "pref_add_new_apps_to_desktop");
        assertTrue("this is the default launcher here, so no dialog", newApps.isChecked());
    }

    @Test
    public void folderAndIconSizeAndStorePreferences() {
        LauncherSetting setting = open();
        click(setting, "pref_max_folder_grid_size");
        AlertDialog grid = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks row 2 of the folder grid list, which is expected to store 5 rows and show "5 x
        // 3".
        grid.getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals(5, prefs(setting).getInt("pref_max_folder_grid_row_size", 0));
        assertEquals("5 x 3", setting.pref_max_folder_grid_size.getSummary().toString());

        click(setting, "pref_key_folder_preview_background");
        shadowOf(Looper.getMainLooper()).idle();
        // The stored value changes over time: "1" right after the click, "6" once the looper has
        // run two more seconds of posted work.
        assertEquals("1", prefs(setting).getString("pref_key_folder_preview_background", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("6", prefs(setting).getString("pref_key_folder_preview_background", ""));

        click(setting, "pref_desktop_icon_scale");
        AlertDialog scale = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.SeekBar) scale.findViewById(R.id.drawerIconSizeseekBar)).setProgress(8);
        // Progress 8 on the desktop scale seek bar is expected to store 1.4.
        scale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1.4f, prefs(setting).getFloat("pref_desktop_icon_scale", 0), 0.001f);

        click(setting, "pref_theme_store");
        Intent store = shadowOf(setting).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());

        click(setting, "pref_user_guide");
        assertTrue(prefs(setting).getBoolean("pref_user_guide", false));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theFontScanCountsAppsThatCarryFonts() throws Exception {
        LauncherSetting setting = open();
        click(setting, "pref_theme_scan_font");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.TextView count = dialog.findViewById(R.id.theme_scan_font_count);
        // Gives the scan real time: each round sleeps 20 ms and runs main-looper work, for at most
        // 100 rounds (about 2 s of sleep), until the package line shows the done text.
        for (int i = 0; i < 100 && !setting.getString(R.string.pref_theme_scan_font_done)
                .contentEquals(((android.widget.TextView) dialog.findViewById(R.id.theme_scan_font_pakge)).getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(setting.getString(R.string.pref_theme_scan_font_count, 1), count.getText().toString());
        assertNotNull(count);
    }
}
