/*
 * Robolectric tests that boot the launcher activity and check its first workspace page: the
 * built-in widgets it holds, the long-press widget picker that places a chosen widget, the
 * built-in widget catalogue's spans and views, how pending widgets are built, and the long-press
 * app menu with its remove, edit and gesture actions. Each test builds a fresh Launcher. Several
 * tests build a second one to prove that changes were written to the favorites database and
 * survive a restart. Small recursive helpers walk view trees to find a child by type, text, grid
 * or edit field. The last test checks that an update or delete on a single favorites row URI
 * touches that row alone.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.switchwidget.SwitchWidgetHostView;
import calendar.widget.OsCalendarWidget2x2;
import calendar.widget.OsCalendarWidget4x2;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceWidgetsTest {

    /**
     * Returns the first direct child of the page that is an instance of the given type, or null.
     * It does not descend into nested groups.
     */
    private static View childOf(CellLayout page, Class<?> type) {
        for (int i = 0; i < page.getChildCount(); i++) {
            if (type.isInstance(page.getChildAt(i))) return page.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string,
     * checking the root before its children. Returns null when nothing matches.
     */
    private static View findText(View root, String text) {
        // contentEquals compares characters against the CharSequence, so styled or spanned text
        // still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theWorkspaceShowsAndKeepsTheWidgetsItHolds() {
        // setup drives the activity through create, start and resume, so the workspace is loaded
        // before page 0 is read.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        CellLayout page = launcher.mWorkspace.getPage(0);

        assertNotNull(childOf(page, SwitchWidgetHostView.class));
        // The 4x2 calendar is expected to span four columns and two rows, starting at row 1.
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) childOf(page, OsCalendarWidget4x2.class).getLayoutParams();
        assertEquals(4, lp.cellHSpan);
        assertEquals(2, lp.cellVSpan);
        assertEquals(1, lp.cellY);

        // A second launcher reads the same database. Exactly two children means the default
        // widgets are loaded once and are not duplicated by a repeated start.
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(2, again.mWorkspace.getPage(0).getChildCount());
    }

    @Test
    public void thePickerOffersTheCatalogueAndPlacesTheChosenWidgetOnFreeCells() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        CellLayout page = launcher.mWorkspace.getPage(0);

        // A long press on the page opens the widget picker as an AlertDialog, which ShadowDialog
        // reports as the latest dialog.
        page.performLongClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        GridLayout previews = findGrid(picker.getWindow().getDecorView());
        // There is one preview per catalogue entry, so the grid's child count must equal the
        // catalogue size.
        assertEquals(LauncherKKWidgetHost.getKKWidgetInfo().size(), previews.getChildCount());
        // Clicking the second preview adds that widget. The calendar holds rows 1 and 2 (cellY 1,
        // vSpan 2), so the first free row for a four-column widget is 3.
        previews.getChildAt(1).performClick();

        assertEquals(3, page.getChildCount());
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) page.getChildAt(2).getLayoutParams();
        assertEquals(3, lp.cellY);
        assertEquals(4, lp.cellHSpan);
        // A fresh launcher still sees three children, which shows the placement was persisted.
        assertEquals(3, Robolectric.buildActivity(Launcher.class).setup().get().mWorkspace.getPage(0).getChildCount());
    }

    /**
     * Depth-first search that returns the first GridLayout at or below root, or null.
     */
    private static GridLayout findGrid(View root) {
        if (root instanceof GridLayout) return (GridLayout) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridLayout found = findGrid(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void catalogueMinimumSpansFitTheirSpansAndTheFactoryMakesEachView() {
        // The catalogue entries are untyped, hence the cast of each one to LauncherAppWidgetInfo.
        for (Object entry : LauncherKKWidgetHost.getKKWidgetInfo()) {
            LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) entry;
            Point min = LauncherKKWidgetHost.getKKWidgetMinSpan(info.appWidgetId);
            // Every entry's minimum span must fit inside its default span on both axes, and the
            // minimum width must equal the info's minSpanX.
            assertTrue(info.appWidgetId + " fits", min.x <= info.spanX && min.y <= info.spanY);
            assertEquals(min.x, info.minSpanX);
            // A zero resource id would mean the entry has no preview image.
            assertTrue(LauncherKKWidgetHost.getPreviewImage(info) != 0);
        }
        assertEquals(new Point(4, 4), LauncherKKWidgetHost.getKKWidgetMinSpan(8017));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // createView maps a widget id to a view: 8021 yields the 2x2 calendar, 8089 yields the
        // switch widget, and 8080 yields null.
        assertTrue(LauncherKKWidgetHost.createView(launcher, 8021, null, 7) instanceof OsCalendarWidget2x2);
        assertTrue(LauncherKKWidgetHost.createView(launcher, 8089, null, 7) instanceof SwitchWidgetHostView);
        assertNull(LauncherKKWidgetHost.createView(launcher, 8080, null, 7));
    }

    @Test
    public void aPendingWidgetComesFromABuiltInOrASystemWidget() {
        // A built-in entry with id 8089 and item type 5. The pending info is expected to keep that
        // type and the 4-column span.
        LauncherAppWidgetInfo builtIn = new LauncherAppWidgetInfo(8089, 5);
        builtIn.spanX = 4;
        builtIn.spanY = 1;
        PendingAddWidgetInfo fromBuiltIn = new PendingAddWidgetInfo(RuntimeEnvironment.getApplication(), builtIn);
        assertEquals(5, fromBuiltIn.itemType);
        // A built-in widget's component name is formed from the launcher package, with the widget
        // id as a string for the class name.
        assertEquals(new ComponentName("com.model.x.launcher", "8089"), fromBuiltIn.componentName);
        assertEquals(4, fromBuiltIn.spanX);

        LauncherAppWidgetProviderInfo provider = new LauncherAppWidgetProviderInfo();
        provider.provider = new ComponentName("org.example", "org.example.Clock");
        provider.spanX = 2;
        // An ActivityInfo carrying an ApplicationInfo completes the provider record before it is
        // handed to the constructor.
        provider.providerInfo = new android.content.pm.ActivityInfo();
        provider.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        PendingAddWidgetInfo fromSystem = new PendingAddWidgetInfo(RuntimeEnvironment.getApplication(), provider);
        // A system widget gets item type 4 and keeps the provider's component and its 2-column
        // span.
        assertEquals(4, fromSystem.itemType);
        assertEquals(provider.provider, fromSystem.componentName);
        assertEquals(2, fromSystem.spanX);
    }

    @Test
    public void aLongPressOnAnAppOpensItsMenuWhoseRemoveTakesItOffAndBackCancels() {
        // The app is written to the database before the launcher starts, so it loads as a third
        // child on page 0 at row 4.
        ShortcutInfo app = new ShortcutInfo();
        app.title = "Mail";
        app.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("org.example.mail", "org.example.mail.Inbox"));
        app.cellY = 4;
        LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), app);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        CellLayout page = launcher.mWorkspace.getPage(0);
        // The first TextView child of the page is taken as the app icon.
        View icon = childOf(page, TextView.class);

        icon.performLongClick();
        // The quick menu is a PopupWindow, and the application shadow reports the latest one
        // shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View content = menu.getContentView();
        assertNotNull(findText(content, launcher.getString(R.string.quickmenu_info)));
        assertNotNull(findText(content, launcher.getString(R.string.quickmenu_uninstall)));
        // A touch released at 5000,5000, far outside the menu, dismisses it. Idling the looper for
        // 100 ms runs any delayed dismissal work.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5000, 5000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(!menu.isShowing());
        // Cancelling leaves all three children in place.
        assertEquals(3, page.getChildCount());

        // The clickable menu row is the parent of the label text, so the click goes to that
        // parent.
        icon.performLongClick();
        content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) findText(content, launcher.getString(R.string.quickmenu_remove)).getParent()).performClick();
        assertEquals(2, page.getChildCount());
        // A restarted launcher also shows two children, so the removal reached the database.
        assertEquals(2, Robolectric.buildActivity(Launcher.class).setup().get().mWorkspace.getPage(0).getChildCount());
    }

    /**
     * Fills the caller's ShortcutInfo as a Mail app at row 4 and stores it. Then starts a launcher
     * that loads it from the database.
     */
    private static Launcher launcherWithMail(ShortcutInfo app) {
        app.title = "Mail";
        app.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("org.example.mail", "org.example.mail.Inbox"));
        app.cellY = 4;
        LauncherModel.addItemToDatabase(RuntimeEnvironment.getApplication(), app);
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Opens the icon's quick menu and clicks the row whose label matches the given string
     * resource. The click goes to the label's parent, which is the menu row.
     */
    private static void chooseFromMenu(Launcher launcher, View icon, int text) {
        icon.performLongClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) findText(content, launcher.getString(text)).getParent()).performClick();
    }

    @Test
    public void editRenamesAnAppAndTheLabelStaysAfterARestart() {
        ShortcutInfo app = new ShortcutInfo();
        Launcher launcher = launcherWithMail(app);
        chooseFromMenu(launcher, childOf(launcher.mWorkspace.getPage(0), TextView.class), R.string.quickmenu_edit);
        // The edit action shows an AlertDialog with an EditText for the new label.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) findEdit(dialog.getWindow().getDecorView())).setText("Post");
        // Confirming with the positive button, then idling the main looper, lets posted work
        // finish before the restart reads the database.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        // After a restart, the icon shows the new label, and the old one is gone.
        assertNotNull(findText(again.mWorkspace.getPage(0), "Post"));
        assertNull(findText(again.mWorkspace.getPage(0), "Mail"));
    }

    /**
     * Depth-first search that returns the first EditText at or below root, or null.
     */
    private static View findEdit(View root) {
        if (root instanceof android.widget.EditText) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findEdit(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aGestureChosenForAnAppOpensItOnTheWorkspace() {
        Launcher launcher = launcherWithMail(new ShortcutInfo());
        chooseFromMenu(launcher, childOf(launcher.mWorkspace.getPage(0), TextView.class), R.string.quickmenu_gestures);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the first item in the gesture list binds that gesture to the app.
        shadowOf(dialog).clickOnItem(0);

        // All events share one down time and advance 10 ms apiece. They move from y=900 to y=400
        // at a fixed x=300, an upward swipe of 500 pixels.
        long t = android.os.SystemClock.uptimeMillis();
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 900, 0));
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 700, 0));
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 500, 0));
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300, 400, 0));

        // The swipe should start the Mail activity by its component.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.mail", "org.example.mail.Inbox"), opened.getComponent());
    }

    @Test
    public void anUpdateOnARowUriChangesThatRowAlone() {
        // Starting a launcher creates the provider's database, so the favorites table holds a row
        // with id 1 for the update to hit.
        Robolectric.buildActivity(Launcher.class).setup();
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("title", "Renamed");
        android.net.Uri row = android.content.ContentUris.withAppendedId(LauncherModel.FAVORITES, 1);
        // An update through the row URI must change exactly one row, and a query by the new title
        // must find exactly one.
        assertEquals(1, resolver.update(row, values, null, null));
        try (android.database.Cursor c = resolver.query(LauncherModel.FAVORITES, null, "title = ?", new String[]{"Renamed"}, null)) {
            assertEquals(1, c.getCount());
        }
        // A delete through the same row URI removes exactly one row.
        assertEquals(1, resolver.delete(row, null, null));
    }
}
