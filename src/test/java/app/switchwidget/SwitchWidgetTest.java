/*
 * Robolectric tests for the switch widget, attached under a Launcher's content frame. For each
 * widget id, WidgetKeyStore holds an ordered list of switch keys that fills the four position
 * tiles. Each tile's icon follows its system setting, and a tap changes that setting and swaps the
 * icon. The more button opens SettingSwitchActivity with the widget id. The keys saved there are
 * then shown by the same widget instance, even after it has been detached and reattached. Keys are
 * saved before each view is created, so the first layout already reads them.
 */
package app.switchwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.jallevia.launcher.Launcher;
import com.jallevia.switchwidget.SettingSwitchActivity;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import switchdata.WidgetKeyStore;

@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetTest {

    /**
     * Returns the drawable resource id the image was built from. This lets icons be compared as
     * R.drawable ids.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Adding the widget under the launcher's content frame puts it in a live view hierarchy, as on
     * the home screen.
     */
    private static SwitchWidgetHostView attach(Launcher launcher, SwitchWidgetHostView widget) {
        ((FrameLayout) launcher.findViewById(android.R.id.content)).addView(widget);
        return widget;
    }

    @Test
    public void tilesFollowTheirSwitchesAndATapToggles() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Widget 7 gets four keys in this order, so position_1 to position_4 are autosync, gps,
        // brightness and airplane.
        WidgetKeyStore.saveKeys(7, launcher, new ArrayList<>(Arrays.asList("autosync", "gps", "brightness", "airplane")));
        // Starting states are GPS on and master sync off, and the first two icons must match them.
        shadowOf(launcher.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ContentResolver.setMasterSyncAutomatically(false);
        SwitchWidgetHostView widget = attach(launcher, new SwitchWidgetHostView(launcher, 7));

        ImageView sync = widget.findViewById(R.id.position_1);
        assertEquals(R.drawable.switch_sync_off, iconOf(sync));
        assertEquals(R.drawable.switch_gps_on, iconOf(widget.findViewById(R.id.position_2)));
        // One tap turns master sync on, and the icon reads on without draining the looper.
        sync.performClick();
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertEquals(R.drawable.switch_sync_on, iconOf(sync));

        ImageView airplane = widget.findViewById(R.id.position_4);
        airplane.performClick();
        // The main looper is drained first, covering any work the airplane tap posts. The check
        // then expects AIRPLANE_MODE_ON to be 1 and the on icon.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Settings.Global.getInt(launcher.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
        assertEquals(R.drawable.switch_air_on, iconOf(airplane));
    }

    @Test
    public void brightnessAsksForWriteSettingsThenCyclesAndAutoLeavesTheWindowToTheSystem() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        WidgetKeyStore.saveKeys(8, launcher, new ArrayList<>(Arrays.asList("brightness", "gps", "apn", "airplane")));
        SwitchWidgetHostView widget = attach(launcher, new SwitchWidgetHostView(launcher, 8));
        ImageView brightness = widget.findViewById(R.id.position_1);

        AppOpsManager appOps = launcher.getSystemService(AppOpsManager.class);
        int uid = launcher.getApplicationInfo().uid;
        // With the WRITE_SETTINGS app-op errored, the tap opens a dialog instead of changing
        // brightness.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, launcher.getPackageName(), AppOpsManager.MODE_ERRORED);
        brightness.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, launcher.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(Settings.System.canWrite(launcher));
        // Starting point is manual mode at level 200. The first tap switches to automatic (mode 1)
        // and sets the window override to BRIGHTNESS_OVERRIDE_NONE. The second tap sets level 64
        // with the low icon.
        Settings.System.putInt(launcher.getContentResolver(), "screen_brightness_mode", 0);
        Settings.System.putInt(launcher.getContentResolver(), "screen_brightness", 200);
        brightness.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Settings.System.getInt(launcher.getContentResolver(), "screen_brightness_mode", -1));
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, launcher.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(R.drawable.switch_brightness_auto, iconOf(brightness));

        brightness.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(64, Settings.System.getInt(launcher.getContentResolver(), "screen_brightness", -1));
        assertEquals(R.drawable.switch_brightness_low, iconOf(brightness));
    }

    @Test
    public void moreLetsTheUserPickFourTilesWhichTheWidgetShowsEvenAfterReattaching() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Widget 9 has no keys saved before the picker runs.
        SwitchWidgetHostView widget = attach(launcher, new SwitchWidgetHostView(launcher, 9));
        widget.findViewById(R.id.more).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingSwitchActivity.class.getName(), started.getComponent().getClassName());
        // The picker gets the id in the WidgetId extra. The widget is removed and added back
        // before picking, so its later refresh happens after reattaching.
        assertEquals(9, started.getIntExtra("WidgetId", 0));
        ((FrameLayout) launcher.findViewById(android.R.id.content)).removeView(widget);
        attach(launcher, widget);

        // The picker is built from the intent the widget started.
        SettingSwitchActivity picker = Robolectric.buildActivity(SettingSwitchActivity.class, started).setup().get();
        ListView list = picker.findViewById(R.id.switch_list);
        // After row 1 is clicked, OK must be disabled. Clicking row 0 brings the selection back to
        // a set that OK accepts.
        list.performItemClick(null, 1, 1);
        assertFalse("five tiles can't be kept", picker.findViewById(R.id.ok).isEnabled());
        list.performItemClick(null, 0, 0);
        picker.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The saved order is autosync, bluetooth, brightness, gps. The reattached widget's
        // position_1 now describes autosync, and the picker finishes.
        assertEquals(Arrays.asList("autosync", "bluetooth", "brightness", "gps"), WidgetKeyStore.loadKeys(9, launcher));
        assertEquals(launcher.getString(R.string.switch_autosyncswitch), widget.findViewById(R.id.position_1).getContentDescription());
        assertTrue(picker.isFinishing());
    }
}
