/*
 * Runs the home screen. onCreate sizes the workspace grid from the saved column and row counts,
 * then binds each loaded item as either a widget view or a labelled icon tagged with its ItemInfo.
 * It then layers a finger-trail view, the sliding menu and, on the first run, the terms over the
 * content. Touches reach the trail first and then the normal views; taps launch an item's intent,
 * and long presses open the item menu or the widget picker. Menu actions, activity results, theme
 * broadcasts and permission answers act on views found by walking the workspace pages, and the
 * theme receiver lives from onCreate to onDestroy.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.x.launcher.R;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.jallevia.launcher.setting.pref.DisplayPreActivity;
import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.jallevia.launcher.widget.QuickAction;
import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.LiveEffectView;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.toolboxlib.ToolboxActivity;

import java.util.ArrayList;

import app.dispatch.Constants;
import app.dispatch.DispatchRunnable;
import app.jalraro.EffectCatalog;
import app.jalraro.ParticleEffect;
import app.prime.PrimeHelper;
import calendar.widget.BaseWidgetView;
import com.jallevia.slidingmenu.BaseActivity;
import com.jallevia.slidingmenu.lib.SlidingMenu;
import model.StoreItem;
import model.ThemeInfo;
import oswidget.OsDigitClockWidget;
import store.StorePathConfig;
import tasks.TaskExecutor;
import ui.widget.WeatherWidget;

/**
 * The app's HOME activity: the workspace with the apps and widgets it holds. A long press on an
 * item opens its menu (QuickAction); one on an empty place offers the launcher's widgets.
 */
public class Launcher extends BaseActivity implements View.OnClickListener, View.OnLongClickListener,
        QuickAction.onActionListener {

    /** What the launcher shows. */
    public enum State { NONE, WORKSPACE }

    /** Apps that run other apps in a parallel space: their shortcuts get a tip in the icon menu. */
    public static final String[] PARALLEL_SPACE_PKGS = {"com.lbe.parallel.intl", "com.lbe.parallel.intl.arm64"};

    /** The blurred wallpaper drawn below the icons, once made. */
    public static BitmapDrawable sBackgroundIconBelow;

    /** Whether the screen is too short for the taller default grid. */
    public static boolean isSmallPhone;

    /** The folders on the workspace, by id. */
    public static final com.jallevia.launcher.util.LongArrayMap<FolderInfo> sFolders = new com.jallevia.launcher.util.LongArrayMap<>();

    /**
     * Set in onCreate from the layout; every page lookup and item binding goes through it.
     */
    public Workspace mWorkspace;

    /** The sidebar beside the first page. */
    public SlidingMenu mSlidingMenu;

    /** The hint that points at the sidebar, in the flavours that have one. */
    public View mSidebarGuide;
    /**
     * Made once in onCreate and handed out by getAppWidgetHost.
     */
    private LauncherAppWidgetHost mAppWidgetHost;

    /** The free-style widget whose empty slot opened the app picker (request 4001). */
    public freestyle.FreeStyleWidgetView freeStyleWidgetView;

    /** The widget that asked for the calendar permission, refreshed once it is answered. */
    public BaseWidgetView mPermissionReqBaseView;

    /** The request that opens the toolbox, whose tools come back as its result. */
    static final int REQUEST_TOOLBOX = 4002;

    /**
     * The finger trail chosen on PictureEffectSettingActivity, drawn over the workspace; it is
     * handed the Launcher's touches and takes none of them.
     */
    public LiveEffectView mFingerTrail;
    /**
     * The trail last applied; onResume compares the saved choice with it so an unchanged choice
     * does not rebuild the effect, and its "none" start matches the preference default.
     */
    private String mFingerTrailName = "none";

    public LauncherAppWidgetHost getAppWidgetHost() {
        return mAppWidgetHost;
    }

    /**
     * The model belongs to the app-wide state, so each call resolves it through LauncherAppState
     * instead of keeping a field here.
     */
    public LauncherModel getModel() {
        return LauncherAppState.getInstance(this).getModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        // Screens under 600dp tall count as small; the flag is static, so readers elsewhere see
        // the value set by the last Launcher created.
        isSmallPhone = getResources().getConfiguration().screenHeightDp < 600;
        Constants.incrementLaunchCount(this);
        TaskExecutor.execute(new DispatchRunnable(getApplicationContext(), 0));
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        mWorkspace = findViewById(R.id.workspace);
        mWorkspace.setOnPageLongClickListener(this);
        // The same grid size both sizes the workspace and is passed to loadWorkspace, so the
        // loaded items and the pages agree.
        int countX = SettingData.getDesktopGridColumn(this);
        int countY = SettingData.getDesktopGridRow(this);
        mWorkspace.setGridSize(countX, countY);
        mWorkspace.getPage(0);
        getModel().loadAllApps(this);
        // Items are bound in load order; bindItem places each by its own screenId and cells.
        for (ItemInfo item : getModel().loadWorkspace(this, countX, countY)) {
            bindItem(item);
        }
        // This view's dispatchTouchEvent returns false and passes nothing on, so touches fall
        // through to the views below; the Launcher feeds it events itself in dispatchTouchEvent.
        mFingerTrail = new LiveEffectView(this, null) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return false;
            }
        };
        ((ViewGroup) findViewById(android.R.id.content)).addView(mFingerTrail);
        // The receiver is not exported, so only broadcasts from inside this app reach it; the
        // action name is built from this app's package name.
        registerReceiver(mThemeReceiver, new IntentFilter(getPackageName() + ".ACTION_APPLY_THEME"), RECEIVER_NOT_EXPORTED);
        mSlidingMenu = new SlidingMenu(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(mSlidingMenu);
        // Added last, the terms view lies over the trail and the sliding menu.
        if (LauncherLoadingTermsView.isFirstRun(this)) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(new LauncherLoadingTermsView(this));
        }
    }

    /** Back closes the sidebar; the home screen itself stays. */
    @Override
    public void onBackPressed() {
        // With the menu closed, back does nothing and the activity stays, as super.onBackPressed
        // is never called.
        if (mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent();
        }
    }

    /** Back in front: the finger trail chosen meanwhile plays, the weather views show the weather cached meanwhile. */
    @Override
    protected void onResume() {
        super.onResume();
        PrimeHelper.checkRateTimeout(this);
        // Read on every resume, so a trail chosen in the effect settings while the launcher was
        // away takes effect here.
        String trail = getSharedPreferences(PictureEffectSettingActivity.PREFS, MODE_PRIVATE).getString("finger_effect", "none");
        if (!trail.equals(mFingerTrailName)) {
            mFingerTrailName = trail;
            // A name the catalog doesn't know keeps the current effect, while mFingerTrailName
            // already holds the new name, so it is not looked up again.
            JalraRoItem item = EffectCatalog.findEffect(trail);
            if (item != null) {
                mFingerTrail.setEffect(new ParticleEffect(this), item);
            }
        }
        // Only weather and digital clock widgets are refreshed, both through BaseWidgetView.
        for (View child : workspaceViews()) {
            if (child instanceof WeatherWidget || child instanceof OsDigitClockWidget) {
                ((BaseWidgetView) child).refresh();
            }
        }
    }

    /** The views on the workspace's pages. */
    private ArrayList<View> workspaceViews() {
        ArrayList<View> views = new ArrayList<>();
        // Walks every page the adapter counts and collects each CellLayout's direct children, so
        // the list shows the views as they stand now.
        for (int i = 0; i < mWorkspace.getAdapter().getCount(); i++) {
            CellLayout page = mWorkspace.getPage(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                views.add(page.getChildAt(j));
            }
        }
        return views;
    }

    /** Puts the item's view on its cells. */
    void bindItem(ItemInfo item) {
        View view;
        // Widget items get a view from LauncherKKWidgetHost; any other item becomes a text icon.
        if (item instanceof LauncherAppWidgetInfo) {
            LauncherKKWidgetHostView widget = LauncherKKWidgetHost.createView(this, ((LauncherAppWidgetInfo) item).appWidgetId,
                    (LauncherAppWidgetInfo) item, item.id);
            // When no view can be made, the item is not placed at all.
            if (widget == null) {
                return;
            }
            // Widgets built on BaseWidgetView learn their spans from the item.
            if (widget instanceof BaseWidgetView) {
                ((BaseWidgetView) widget).spanX = item.spanX;
                ((BaseWidgetView) widget).spanY = item.spanY;
            }
            view = widget;
        } else {
            TextView icon = new TextView(this);
            icon.setText(item.title);
            icon.setTextColor(0xFFFFFFFF);
            icon.setShadowLayer(4, 0, 1, 0xFF000000);
            icon.setGravity(Gravity.CENTER_HORIZONTAL);
            icon.setSingleLine();
            setIcon(icon, item);
            // Both listeners are this activity, so taps reach onClick and long presses
            // onLongClick, which read the item back from the tag.
            icon.setOnClickListener(this);
            icon.setOnLongClickListener(this);
            view = icon;
        }
        // The tag is how every handler here gets from a view back to its item.
        view.setTag(item);
        if (item instanceof LauncherAppWidgetInfo) {
            ((LauncherAppWidgetInfo) item).hostView = view;
        }
        // The page is picked by the item's screenId, and the view fills its cell and span there.
        mWorkspace.getPage(item.screenId).addView(view, new CellLayout.LayoutParams(item.cellX, item.cellY, item.spanX, item.spanY));
    }

    private void setIcon(TextView icon, ItemInfo item) {
        // The icon goes above the label and comes from the shared icon cache, by component name.
        icon.setCompoundDrawablesWithIntrinsicBounds(null,
                new BitmapDrawable(getResources(), LauncherAppState.getInstance(this).getIconCache().getIcon(item.componentName)), null, null);
    }

    /**
     * A theme applied in the store (its package and folder name) becomes the launcher's theme, and
     * the workspace's app icons are drawn anew from it.
     */
    private final BroadcastReceiver mThemeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SettingData.setThemePackageName(Launcher.this, intent.getStringExtra("EXTRA_THEME_PKG"));
            SettingData.setThemeFileName(Launcher.this, intent.getStringExtra("EXTRA_THEME_FILE_NAME"));
            // The cache is cleared before the icons are redrawn, so setIcon fetches them anew
            // under the new theme instead of reusing old bitmaps.
            LauncherAppState.getInstance(Launcher.this).getIconCache().clear();
            for (View child : workspaceViews()) {
                // Every non-widget child is treated as a text icon; widgets keep their own look.
                if (!(child.getTag() instanceof LauncherAppWidgetInfo)) {
                    setIcon((TextView) child, (ItemInfo) child.getTag());
                }
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The trail sees every touch first, even one a child then consumes; its return value is
        // ignored and super still dispatches the event.
        mFingerTrail.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mThemeReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The tag is the ItemInfo set in bindItem.
        ItemInfo item = (ItemInfo) v.getTag();
        try {
            // A RuntimeException from the launch, such as no matching activity, is printed and
            // ignored.
            startActivity(item.getIntent());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on a page itself opens the widget picker, and one on any other view opens
        // its item menu; returning true consumes the press.
        if (v instanceof CellLayout) {
            showWidgetPicker();
        } else {
            showQuickAction(v);
        }
        return true;
    }

    /** The icon menu of a workspace item, above or below it. */
    void showQuickAction(View v) {
        ItemInfo item = (ItemInfo) v.getTag();
        // The anchor is the view's bounds on screen: a 100x120 view at (40, 300) gives Rect(40,
        // 300, 140, 420), which QuickAction places itself against.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Rect anchor = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
        QuickAction menu = new QuickAction(this, item, anchor, v, this);
        // Each factory returns an entry or null, and nulls are skipped, so the menu holds, in this
        // order, only the actions that apply to the item.
        QuickAction.QuickActionItem[] entries = {
                QuickAction.createAttentionItem(item),
                QuickAction.createAppInfoItem(this, item),
                QuickAction.createEditIconItem(v, item),
                QuickAction.createGestureItem(v, item),
                QuickAction.createHideItem(this, item),
                QuickAction.createAddToHomeScreenItem(mWorkspace, item),
                QuickAction.createAddToScreenOneItem(mWorkspace, v, item),
                QuickAction.createAddToScreenTwoItem(mWorkspace, v, item),
                QuickAction.createAddToScreenLastItem(mWorkspace, v, item),
                QuickAction.createRemoveItem(this, v, item),
                QuickAction.createUninstallItem(this, item)};
        for (QuickAction.QuickActionItem entry : entries) {
            if (entry != null) {
                menu.addItem(entry.getId(), entry.getIconRes(), entry.getTextRes());
            }
        }
        // With no entry added, no menu is shown.
        if (!menu.isEmpty) {
            menu.show();
        }
    }

    @Override
    public void onActionClick(int actionId, View v, Object tag) {
        ItemInfo item = (ItemInfo) tag;
        Intent intent = item.getIntent();
        // The package of the item's launch intent, or null when there is no intent or no
        // component; the actions that need it then do nothing.
        String pkg = intent != null && intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
        switch (actionId) {
            // 101 opens the app's details page.
            case 101:
                if (pkg != null) {
                    LauncherUtils.viewAppDetail(this, pkg);
                }
                break;
            // 102 removes the item through LauncherUtils and then takes its view off the page that
            // holds it.
            case 102:
                LauncherUtils.removeItem(this, new DropTarget.DragObject(mWorkspace, item), item);
                ((CellLayout) v.getParent()).removeView(v);
                break;
            // 103 starts uninstalling the package.
            case 103:
                if (pkg != null) {
                    LauncherUtils.uninstallApp(this, pkg);
                }
                break;
            // 105 edits the label: the field starts with the current title, and OK saves the new
            // one through LauncherModel and shows it on the icon.
            case 105:
                final EditText label = new EditText(this);
                label.setText(item.title);
                new AlertDialog.Builder(this).setTitle(R.string.quickmenu_edit).setView(label)
                        .setPositiveButton(R.string.ok, (d, which) -> {
                            item.title = label.getText().toString();
                            LauncherModel.updateItemTitle(this, item);
                            ((TextView) v).setText(item.title);
                        })
                        .setNegativeButton(R.string.cancel, null).show();
                break;
            // 107 binds the app to a desktop gesture. The value is package;class; such as
            // com.a.b;com.a.b.Main; which runGesture splits back on ';'. The chosen position in
            // gesture_names picks the key in Workspace.GESTURE_KEYS, so both must line up by
            // index.
            case 107:
                if (intent != null && intent.getComponent() != null) {
                    String app = pkg + ";" + intent.getComponent().getClassName() + ";";
                    new AlertDialog.Builder(this).setTitle(R.string.quickmenu_gestures).setItems(R.array.gesture_names,
                            (d, which) -> SettingData.setNotificationAppsPkg(this, app, Workspace.GESTURE_KEYS[which])).show();
                }
                break;
            // Other action ids are ignored here.
            default:
                break;
        }
    }

    /** Opens the app of the key. */
    public static void handleComponentKey(Launcher launcher, com.jallevia.launcher.util.ComponentKey key) {
        try {
            // Starts the key's component as a launcher main activity in a new task; a failure is
            // printed.
            launcher.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(key.componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Opens the app chosen for the desktop gesture of this key, if any. */
    void runGesture(String key) {
        String app = SettingData.getNotificationAppsPkg(this, key);
        // A missing value gives no parts. "com.a.b;com.a.b.Main;" splits into two parts, since
        // split drops the trailing empty one; with fewer than two nothing opens.
        String[] parts = app == null ? new String[0] : app.split(";");
        if (parts.length >= 2) {
            try {
                startActivity(new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(parts[0], parts[1]))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers the launcher's widgets, the one chosen going on the first free cells of this page, and
     * the settings.
     */
    void showWidgetPicker() {
        // The one-slot array lets the click listeners, made before the dialog exists, dismiss it
        // once it is assigned below.
        final AlertDialog[] dialog = new AlertDialog[1];
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(2);
        // Each preview is 140dp square, for example 420px at density 3.0.
        int size = Math.round(140 * getResources().getDisplayMetrics().density);
        for (Object entry : LauncherKKWidgetHost.getKKWidgetInfo()) {
            final LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) entry;
            ImageView preview = new ImageView(this);
            preview.setImageResource(LauncherKKWidgetHost.getPreviewImage(info));
            preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            preview.setPadding(12, 12, 12, 12);
            preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the picker first, then tries to place the chosen widget on the
                    // current page.
                    dialog[0].dismiss();
                    addWidget(new PendingAddWidgetInfo(Launcher.this, info));
                }
            });
            grid.addView(preview, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
        // Besides the widgets, neutral opens the launcher settings and positive opens the toolbox,
        // whose result comes back to onActivityResult under REQUEST_TOOLBOX.
        dialog[0] = new AlertDialog.Builder(this).setView(grid)
                .setNeutralButton(R.string.launcher_setting, (d, which) -> startActivity(new Intent(this, LauncherSetting.class)))
                .setPositiveButton(R.string.toolbox_lib_title, (d, which) -> startActivityForResult(new Intent(this, ToolboxActivity.class), REQUEST_TOOLBOX))
                .show();
    }

    /** Places the widget on the first free cells of the current page; false when none fit. */
    boolean addWidget(PendingAddWidgetInfo pending) {
        // The current page index serves as the screen id.
        long screenId = mWorkspace.getCurrentItem();
        CellLayout page = mWorkspace.getPage(screenId);
        // Rows are scanned top to bottom and cells left to right, taking the first top-left cell
        // whose span is vacant: a 2x2 widget on a page whose row 0 is full lands at (0, 1) if that
        // region is free.
        for (int y = 0; y < page.getCountY(); y++) {
            for (int x = 0; x < page.getCountX(); x++) {
                if (page.isRegionVacant(x, y, pending.spanX, pending.spanY)) {
                    // The new item copies the pending widget's id, type and spans, is saved to the
                    // database and then bound to a view.
                    LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(pending.widgetInfo.appWidgetId, pending.itemType);
                    info.screenId = screenId;
                    info.cellX = x;
                    info.cellY = y;
                    info.spanX = pending.spanX;
                    info.spanY = pending.spanY;
                    info.minSpanX = pending.minSpanX;
                    info.minSpanY = pending.minSpanY;
                    LauncherModel.addItemToDatabase(this, info);
                    bindItem(info);
                    return true;
                }
            }
        }
        // No region of the widget's span is free on this page.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 4001 the waiting free-style widget gets the picked apps, and the reference is
        // cleared so no later result reaches it.
        if (requestCode == 4001 && resultCode == RESULT_OK && freeStyleWidgetView != null && data != null) {
            freeStyleWidgetView.onAppsSelected(data);
            freeStyleWidgetView = null;
        }
        // The toolbox returns a tool key and a wallpaper key; either may be null.
        if (requestCode == REQUEST_TOOLBOX && resultCode == RESULT_OK && data != null) {
            openTool(data.getStringExtra("toolbox_uri"), data.getStringExtra("wallpaper_item"));
        }
    }

    /**
     * Opens what the launcher holds for the toolbox's tool key, or the theme (its package) or the
     * store wallpaper (its key) of the toolbox's rows; other keys have nothing to open.
     */
    void openTool(String key, String wallpaperKey) {
        Intent intent = null;
        // Four fixed tool keys map to settings screens; any other key leaves intent null.
        if ("hide_app".equals(key)) {
            intent = new Intent(this, CommonSecurityAndPrivacyPrefActivity.class);
        } else if ("eye_protection".equals(key)) {
            intent = new Intent(this, DisplayPreActivity.class);
        } else if ("apps_manager".equals(key)) {
            intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        } else if ("usage_data".equals(key)) {
            intent = new Intent(android.provider.Settings.ACTION_DATA_USAGE_SETTINGS);
        }
        // The key is also matched against every theme's package, and the wallpaper key against
        // every store wallpaper; each match opens its preview, so one call can open several
        // screens.
        for (ThemeInfo theme : ThemeFeedView.parseThemes(ThemeConfigService.getThemeData())) {
            if (theme.packageName.equals(key)) {
                ThemePreviewActivity.start(this, theme);
            }
        }
        for (StoreItem item : StorePathConfig.loadWallpapers()) {
            if (item.key.equals(wallpaperKey)) {
                WallpaperDetailPagerActivity.Launcher.start(this, item);
            }
        }
        // A settings screen, if any, starts after the theme and wallpaper screens; a launch
        // failure is printed.
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For 3002 the waiting widget refreshes whether or not the permission was granted, and the
        // reference is then dropped.
        if (requestCode == 3002 && mPermissionReqBaseView != null) {
            mPermissionReqBaseView.refresh();
            mPermissionReqBaseView = null;
        }
    }

    /** Takes away the blur behind an open folder; this launcher blurs none. */
    public void removeBlurFolder() {
    }

    /** Takes away the blur behind the workspace; this launcher blurs none. */
    public void removeBlurWorkspace() {
    }
}
