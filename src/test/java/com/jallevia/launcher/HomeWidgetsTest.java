/*
 * Robolectric tests that place home-screen widgets on the Launcher's first page through addWidget,
 * then drive them with broadcasts, clicks, a seeded media provider and dialogs. The add helper
 * returns the last child of page 0, so each test reads the widget it just placed. Starting a
 * second Launcher activity reloads the saved page, which lets two tests check that widgets and
 * their content outlast a restart. The shared context is the Robolectric application, used for
 * broadcasts, strings and the audio service.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.jallevia.switchwidget.SwitchViewImageView;
import com.jallevia.widget.clock.ClockView;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import oswidget.MediaImagesProvider;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Puts the widget on the first free cells, as the catalogue's picker does, and gives its view. */
    private static View add(Launcher launcher, int widgetId, int spanX, int spanY) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(widgetId, 5);
        info.spanX = spanX;
        info.spanY = spanY;
        assertTrue(launcher.addWidget(new PendingAddWidgetInfo(launcher, info)));
        CellLayout page = launcher.mWorkspace.getPage(0);
        // Relies on addWidget appending the new view as the page's last child.
        return page.getChildAt(page.getChildCount() - 1);
    }

    private static Launcher start() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void clocksFollowTheTimeAndKeepTheirPlaceAfterARestart() {
        Launcher launcher = start();
        ClockView clock = add(launcher, 8015, 2, 2).findViewById(R.id.clock);
        DigitalClock digital = add(launcher, 8018, 2, 2).findViewById(R.id.digital_time);

        // Advances the main looper seven minutes, then sends a time tick and idles so the
        // receivers run before the texts are compared with the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        // The analog clock is expected to describe itself in 24-hour "HH:mm" form while the
        // digital clock shows 12-hour "h:mm", so at 14:05 they read "14:05" and "2:05".
        assertEquals(DateFormat.format("HH:mm", System.currentTimeMillis()).toString(), clock.getContentDescription().toString());
        assertEquals(DateFormat.format("h:mm", System.currentTimeMillis()).toString(), digital.getText().toString());
        // A fresh Launcher reloads page 0, and the two clocks are expected back at child indexes 2
        // and 3 as the OS clock widget classes.
        CellLayout page = start().mWorkspace.getPage(0);
        assertTrue(page.getChildAt(2) instanceof osclock.OsClockWidget);
        assertTrue(page.getChildAt(3) instanceof oswidget.OsDigitalClockWidget);
    }

    @Test
    public void theBatteryWidgetShowsTheLevelAndWhetherItCharges() {
        View battery = add(start(), 8096, 2, 2);
        // Sent sticky so a receiver registered at any time still gets it; level 21 of scale 50 is
        // expected to show as 42%.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 21)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("42%", ((TextView) battery.findViewById(R.id.battery_level)).getText().toString());
        assertEquals(context.getString(R.string.battery_charging), ((TextView) battery.findViewById(R.id.battery_state)).getText().toString());
    }

    /**
     * Reads the top-left pixel of the photo's bitmap, which is enough to tell which seeded colour
     * is shown.
     */
    private static int shownColor(View widget) {
        Bitmap photo = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.photo_image)).getDrawable()).getBitmap();
        return photo.getPixel(0, 0);
    }

    @Test
    public void photoWidgetsShowTheDevicesPhotosNewestFirstAndATapShowsTheNext() {
        Launcher launcher = start();
        View empty = add(launcher, 8102, 2, 2);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.photo_empty).getVisibility());
        // With no photos readable yet, tapping the placeholder and the frame's parent is expected
        // to leave this widget as the launcher's mPermissionReqBaseView.
        empty.findViewById(R.id.photo_empty).performClick();
        ((View) empty.findViewById(R.id.photo_frame).getParent()).performClick();
        assertSame(empty, launcher.mPermissionReqBaseView);

        // Seeds two images, id 1 red and id 2 green, and registers the provider under the "media"
        // authority before the permission answer arrives.
        MediaImagesProvider.add(1, 0xFFFF0000);
        MediaImagesProvider.add(2, 0xFF00FF00);
        Robolectric.setupContentProvider(MediaImagesProvider.class, "media");
        launcher.onRequestPermissionsResult(3002, new String[0], new int[0]);
        assertEquals(View.GONE, empty.findViewById(R.id.photo_empty).getVisibility());

        View gallery = add(launcher, 8023, 2, 2);
        // The image with the higher id shows first, and a tap on the frame's parent moves to the
        // lower one: green, then red.
        assertEquals(0xFF00FF00, shownColor(gallery));
        ((View) gallery.findViewById(R.id.photo_frame).getParent()).performClick();
        assertEquals(0xFFFF0000, shownColor(gallery));
    }

    @Test
    public void theSearchBarOpensTheSearch() {
        Launcher launcher = start();
        add(launcher, 8081, 4, 1).findViewById(R.id.search_widget_bar).performClick();
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void theSwitchWidgetShowsTheDefaultSwitchesAndTheNotifyControlSetsTheRingerMode() {
        Launcher launcher = start();
        View switches = add(launcher, 8100, 2, 2);
        SwitchViewImageView first = switches.findViewById(R.id.position_1);
        // The first switch slot is identified by its content description, which is expected to be
        // the airplane switch label.
        assertEquals(context.getString(R.string.switch_airplaneswitch), first.getContentDescription().toString());

        View control = add(launcher, 8104, 2, 2);
        control.findViewById(R.id.ringer_vibrate).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertTrue(control.findViewById(R.id.ringer_vibrate).isSelected());
        assertFalse(control.findViewById(R.id.ringer_sound).isSelected());
    }

    @Test
    public void flipCardsAreWrittenFlippedAndDeletedAndKeptByTheWidget() {
        Launcher launcher = start();
        View flip = add(launcher, 8027, 4, 1);
        // Each pass opens the edit dialog, types a card and adds it, so two cards exist before the
        // face is read.
        for (String card : new String[]{"Milk", "Call Ann"}) {
            flip.findViewById(R.id.card_edit).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.item_edit)).setText(card);
            dialog.findViewById(R.id.item_add).performClick();
        }
        TextView face = flip.findViewById(R.id.card_text);
        assertEquals("Milk", face.getText().toString());
        face.performClick();
        assertEquals("Call Ann", face.getText().toString());

        // A new Launcher reloads page 0 with the flip widget expected at child index 2; deleting
        // from its dialog must leave "Call Ann" on the face, which shows the cards were kept.
        View again = start().mWorkspace.getPage(0).getChildAt(2);
        again.findViewById(R.id.card_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_delete).performClick();
        assertEquals("Call Ann", ((TextView) again.findViewById(R.id.card_text)).getText().toString());
    }
}
