/*
 * Builds and shows a popup menu of actions for a launcher item view. The static create...Item
 * methods each check the item's intent, the view's ancestors, its container and the launcher
 * flags, and return either a QuickActionItem or null. addItem inflates one row per action and tags
 * it with the action id. show() measures the content and places the popup above, below or centred
 * on the anchor rectangle. A row click, the back key or a touch outside closes the popup and
 * reports an id through onActionListener; cancel reports 100. Rows take mColorFilter when they are
 * added, so set the filter before calling addItem.
 */
package com.jallevia.launcher.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.model.x.launcher.R;
import com.jallevia.launcher.FolderPagedView;
import com.jallevia.launcher.ItemInfo;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.LauncherApplication;
import com.jallevia.launcher.ShortcutInfo;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.Workspace;
import com.jallevia.launcher.blur.LauncherRootBlurView;
import com.jallevia.launcher.setting.data.SettingData;

/**
 * Popup menu of quick actions shown for a launcher item.
 */
public final class QuickAction implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {
    /**
     * Reused hit rectangle of the content view, refilled on each touch-up to test whether the
     * touch fell outside the menu.
     */
    private final Rect mScrollRect = new Rect();
    /**
     * Cleared only after addItem attaches a row, so it stays true when every add failed or none
     * was attempted.
     */
    public boolean isEmpty = true;
    public boolean isDark = false;
    /**
     * Written by show to record whether the popup went above the anchor; it picks the enter/exit
     * animation style.
     */
    public boolean onTop = true;
    /**
     * Computed once in the constructor from whether the anchor view's tag is a ShortcutInfo.
     */
    public boolean isShortcutInfo = true;
    final Context mContext;
    PopupWindow mPopupWindow;
    protected ViewGroup mContentView;
    private LinearLayout mItemGroup;
    /**
     * Anchor rectangle compared against the display size in show; its centre x aligns the popup
     * horizontally.
     */
    private Rect mAnchor;
    private int mScreenWidth;
    private int mScreenHeight;
    private final LayoutInflater mInflater;
    private float mTextSize;
    private ColorFilter mColorFilter;
    /**
     * Passed back unchanged, together with mPView, on every listener callback from onClick and
     * cancel.
     */
    private Object mTarget;
    private View mPView;
    private LauncherRootBlurView mBlurView;
    private onActionListener mListener;

    /**
     * Reads night mode, display size and the device profile's desktop text size, inflates the menu
     * layout and wraps it in a PopupWindow. mTextSize stays 0 when there is no dynamic grid, and
     * addItem then keeps the layout's own text size.
     */
    public QuickAction(Context context, Object target, Rect rect, View view,
            onActionListener onActionListener) {
        this.mListener = onActionListener;
        this.mAnchor = rect;
        this.mContext = context;
        this.mTarget = target;
        this.mPView = view;
        this.isDark = SettingData.getNightModeEnable(context);
        this.isShortcutInfo = this.mPView.getTag() instanceof ShortcutInfo;
        Display defaultDisplay =
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.mScreenWidth = defaultDisplay.getWidth();
        this.mScreenHeight = defaultDisplay.getHeight();
        this.mInflater = LayoutInflater.from(context);
        this.mContentView =
                (ViewGroup) this.mInflater.inflate(R.layout.quickaction, null);
        // These listeners route the back key and touches outside the menu to cancel.
        this.mContentView.setOnKeyListener(this);
        this.mContentView.setOnTouchListener(this);
        // The fixed system UI visibility value is applied only when the desktop hides the
        // notification bar and the API level is KitKat or higher.
        if (SettingData.getDesktopHideNotificationBar(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.mContentView.setSystemUiVisibility(260);
        }
        this.mPopupWindow = new PopupWindow(this.mContentView);
        this.mItemGroup = (LinearLayout) this.mContentView.findViewById(R.id.tracks);
        Resources resources = context.getResources();
        resources.getDimensionPixelOffset(R.dimen.qa_arrow_padding_left);
        resources.getDimensionPixelOffset(R.dimen.qa_arrow_padding_right);
        LauncherAppState instance = LauncherAppState.getInstanceNoCreate();
        if (instance.getDynamicGrid() != null) {
            this.mTextSize = instance.getDynamicGrid().getDeviceProfile().desktopTextSize;
        }
    }

    /**
     * Yields an item only for a ShortcutInfo whose intent component package is listed in
     * Launcher.PARALLEL_SPACE_PKGS; a null intent or component, or any other item type, gives
     * null.
     */
    public static QuickActionItem createAttentionItem(final ItemInfo iteminfo) {
        if (iteminfo instanceof ShortcutInfo) {
            ShortcutInfo shortcutinfo = (ShortcutInfo) iteminfo;
            if (shortcutinfo.intent != null && shortcutinfo.intent.getComponent() != null) {
                for (int i = 0; i < Launcher.PARALLEL_SPACE_PKGS.length; i++) {
                    String s = Launcher.PARALLEL_SPACE_PKGS[i];
                    if (s.equals(shortcutinfo.intent.getComponent().getPackageName())) {
                        return new QuickActionItem(113, R.drawable.quick_item_ic_attention,
                                R.string.parallel_tips_title);
                    }
                }

            }
        }
        return null;
    }

    /**
     * Deep shortcuts are detected by finding the DEEP_SHORTCUT marker in the intent's string form.
     * The item is refused only when the view's third ancestor is a FolderPagedView and
     * IS_IOS_LAUNCHER or IS_OS14_LAUNCHER is set. The view needs three ancestors, or the getParent
     * chain throws.
     */
    public static QuickActionItem createGestureItem(final View view, final ItemInfo iteminfo) {
        Intent intent = iteminfo.getIntent();
        if (intent != null && intent.toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
            return null;
        }
        if (!(view.getParent().getParent().getParent() instanceof FolderPagedView) || (!Utilities.IS_IOS_LAUNCHER
                && !Utilities.IS_OS14_LAUNCHER)) {
            return new QuickActionItem(107, R.drawable.quick_item_ic_gesture,
                    R.string.quickmenu_gestures);
        }
        return null;
    }

    /**
     * Offered only when the item is neither a deep shortcut nor a URI shortcut according to
     * Workspace.isUriShortcut; for example, a null intent on a non-URI item yields id 103.
     */
    public static QuickActionItem createUninstallItem(final Launcher launcher,
            final ItemInfo itemInfo) {
        Intent intent = itemInfo.getIntent();
        boolean uriShortcut = Workspace.isUriShortcut(launcher, itemInfo);
        boolean deepShortcut = true;
        if (intent == null || !intent.toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
            deepShortcut = false;
        }
        if (!deepShortcut && !uriShortcut) {
            return new QuickActionItem(103, R.drawable.quick_item_ic_uninstall,
                    R.string.quickmenu_uninstall);
        }
        return null;
    }

    /**
     * Requires IS_IOS_LAUNCHER or IS_OS14_LAUNCHER, and refuses deep shortcuts and URI shortcuts.
     */
    public static QuickActionItem createHideItem(final Launcher launcher, final ItemInfo itemInfo) {
        Intent intent = itemInfo.getIntent();
        if (intent != null && intent.toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
            return null;
        }
        if ((Utilities.IS_IOS_LAUNCHER || Utilities.IS_OS14_LAUNCHER) && !Workspace.isUriShortcut(
                launcher, itemInfo)) {
            return new QuickActionItem(114, R.drawable.quick_item_ic_hideapp,
                    R.string.quickmenu_hide_app);
        }
        return null;
    }

    /**
     * Same acceptance rule as createGestureItem, differing only in id 105 and its resources.
     */
    public static QuickActionItem createEditIconItem(View view, ItemInfo itemInfo) {
        Intent intent = itemInfo.getIntent();
        if (intent != null && intent.toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
            return null;
        }
        if (!(view.getParent().getParent().getParent() instanceof FolderPagedView) || (!Utilities.IS_IOS_LAUNCHER
                && !Utilities.IS_OS14_LAUNCHER)) {
            return new QuickActionItem(105, R.drawable.quick_item_ic_edit,
                    R.string.quickmenu_edit);
        }
        return null;
    }

    /**
     * With DISABLE_ALL_APPS, a shortcut whose component is its package's launch activity gets no
     * remove action. Otherwise, inside folder pages under either flag, only IS_OS14_LAUNCHER with
     * an open folder that is not the app library folder qualifies. Elsewhere any non-null intent
     * qualifies.
     */
    public static QuickActionItem createRemoveItem(final Launcher launcher, final View view,
            final ItemInfo itemInfo) {
        ComponentName component;
        if (LauncherApplication.DISABLE_ALL_APPS && (itemInfo instanceof ShortcutInfo)
                && itemInfo.getIntent() != null && itemInfo.getIntent().getComponent() != null) {
            component = itemInfo.getIntent().getComponent();
            PackageManager packagemanager = launcher.getPackageManager();
            Intent launchIntent =
                    packagemanager.getLaunchIntentForPackage(component.getPackageName());
            // Example: the package's launch intent resolves to the same component as the shortcut,
            // so the shortcut is the app's main entry and null is returned.
            if (launchIntent != null && component.equals(launchIntent.getComponent())) {
                return null;
            }
        }
        Intent intent = itemInfo.getIntent();
        if (view.getParent().getParent().getParent() instanceof FolderPagedView && (
                Utilities.IS_IOS_LAUNCHER || Utilities.IS_OS14_LAUNCHER)) {
            if (!Utilities.IS_OS14_LAUNCHER || launcher.mWorkspace.getOpenFolder() == null
                    || launcher.mWorkspace.getOpenFolder().isOSAppLibraryFolder) {
                return null;
            }
            return new QuickActionItem(102, R.drawable.quick_item_ic_remove,
                    R.string.quickmenu_remove);
        } else if (intent != null && intent.toString()
                .contains("com.model.x.launcher.DEEP_SHORTCUT")) {
            return new QuickActionItem(102, R.drawable.quick_item_ic_remove,
                    R.string.quickmenu_remove);
        } else if (intent != null) {
            return new QuickActionItem(102, R.drawable.quick_item_ic_remove,
                    R.string.quickmenu_remove);
        } else {
            return null;
        }
    }

    /**
     * Refuses only a URI shortcut that is not a deep shortcut; deep shortcuts and all non-URI
     * items get id 101.
     */
    public static QuickActionItem createAppInfoItem(final Launcher launcher,
            final ItemInfo itemInfo) {
        Intent intent = itemInfo.getIntent();
        boolean uriShortcut = Workspace.isUriShortcut(launcher, itemInfo);
        boolean deepShortcut = true;
        if (intent == null || !intent.toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
            deepShortcut = false;
        }
        if (deepShortcut || !uriShortcut) {
            return new QuickActionItem(101, R.drawable.quick_item_ic_appinfo,
                    R.string.quickmenu_info);
        }
        return null;
    }

    /**
     * Offered for shortcuts inside an open app library folder, or for shortcuts whose container is
     * -201; everything else gets null.
     */
    public static QuickActionItem createAddToHomeScreenItem(final Workspace workspace,
            final ItemInfo itemInfo) {
        boolean isShortcut = itemInfo instanceof ShortcutInfo;
        if (isShortcut && workspace.getOpenFolder() != null
                && workspace.getOpenFolder().isOSAppLibraryFolder) {
            return new QuickActionItem(119, R.drawable.quick_item_ic_add_to_desktop,
                    R.string.quickmenu_add_to_home_screen);
        } else if (isShortcut && itemInfo.container == -201L) {
            return new QuickActionItem(119, R.drawable.quick_item_ic_add_to_desktop,
                    R.string.quickmenu_add_to_home_screen);
        } else {
            return null;
        }
    }

    /**
     * Needs IS_IOS_LAUNCHER, an intent with a component, container -100 and a page index of 2 or
     * more. For example, an item on the page at index 1 gets null.
     */
    public static QuickActionItem createAddToScreenOneItem(final Workspace workspace,
            final View view, final ItemInfo itemInfo) {
        Intent intent = itemInfo.getIntent();
        if (intent != null && intent.toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
            return null;
        }
        if (view.getParent().getParent().getParent() instanceof FolderPagedView && (
                Utilities.IS_IOS_LAUNCHER || Utilities.IS_OS14_LAUNCHER)) {
            return null;
        }
        if (Utilities.IS_IOS_LAUNCHER && intent != null && intent.getComponent() != null) {
            if (itemInfo.container != -100L
                    || (workspace.getPageIndexForScreenId(itemInfo.screenId) == 0 || workspace.getPageIndexForScreenId(
                    itemInfo.screenId) == 1)) {
                return null;
            }
            return new QuickActionItem(115, R.drawable.quick_item_ic_put_to_screen_one,
                    R.string.put_to_screen_one);
        }
        return null;
    }

    /**
     * Same conditions as createAddToScreenOneItem; only the id 116 and the resources differ.
     */
    public static QuickActionItem createAddToScreenTwoItem(final Workspace workspace,
            final View view, final ItemInfo itemInfo) {
        Intent intent = itemInfo.getIntent();
        if (intent != null && intent.toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
            return null;
        }
        if (view.getParent().getParent().getParent() instanceof FolderPagedView && (
                Utilities.IS_IOS_LAUNCHER || Utilities.IS_OS14_LAUNCHER)) {
            return null;
        }
        if (Utilities.IS_IOS_LAUNCHER && intent != null && intent.getComponent() != null) {
            if (itemInfo.container != -100L
                    || (workspace.getPageIndexForScreenId(itemInfo.screenId) == 0 || workspace.getPageIndexForScreenId(
                    itemInfo.screenId) == 1)) {
                return null;
            }
            return new QuickActionItem(116, R.drawable.quick_item_ic_put_to_screen_two,
                    R.string.put_to_screen_two);
        }
        return null;
    }


    /**
     * Inverse page test of the screen-one and screen-two variants: the item must be in container
     * -100, and its page index must be 0 or 1.
     */
    public static QuickActionItem createAddToScreenLastItem(final Workspace workspace,
            final View view, final ItemInfo itemInfo) {
        Intent intent = itemInfo.getIntent();
        if (intent != null && intent.toString().contains("com.model.x.launcher.DEEP_SHORTCUT")) {
            return null;
        }
        if (view.getParent().getParent().getParent() instanceof FolderPagedView && (
                Utilities.IS_IOS_LAUNCHER || Utilities.IS_OS14_LAUNCHER)) {
            return null;
        }
        if (Utilities.IS_IOS_LAUNCHER && intent != null && intent.getComponent() != null) {
            // Offered only for items on the first two pages.
            if (itemInfo.container != -100L
                    || (workspace.getPageIndexForScreenId(itemInfo.screenId) != 0 && workspace.getPageIndexForScreenId(
                    itemInfo.screenId) != 1)) {
                return null;
            }
            return new QuickActionItem(117, R.drawable.quick_item_ic_put_to_last_screen,
                    R.string.put_to_last_screen);
        }
        return null;
    }

    /**
     * Under IS_IOS_LAUNCHER, the folder blur is removed when the is_folder_blur preference is set;
     * otherwise the workspace blur is removed only if a blur view was attached. The listener then
     * always receives id 100.
     */
    public final void cancel() {
        dismiss();
        if (Utilities.IS_IOS_LAUNCHER && (this.mContext instanceof Launcher)) {
            Launcher launcher = (Launcher) this.mContext;
            if (PreferenceManager.getDefaultSharedPreferences(launcher)
                    .getBoolean("is_folder_blur", false)) {
                launcher.removeBlurFolder();
            } else if (this.mBlurView != null) {
                launcher.removeBlurWorkspace();
            }
        }
        if (this.mListener != null) {
            this.mListener.onActionClick(100, this.mPView, this.mTarget);
        }
    }

    public final LauncherRootBlurView getBlurView() {
        return this.mBlurView;
    }

    public final ColorFilter getColorFilter() {
        return this.mColorFilter;
    }

    public final boolean isShowing() {
        return this.mPopupWindow.isShowing();
    }

    /**
     * Clicks may arrive on the row's RelativeLayout, since addItem registers there, so the id is
     * read from the inner deep_shortcut view's tag. The popup is dismissed even when the tag is
     * not an Integer.
     */
    public final void onClick(View view) {
        dismiss();
        if (view instanceof RelativeLayout) {
            view = ((RelativeLayout) view).findViewById(R.id.deep_shortcut);
        }
        Object tag = view.getTag();
        if (tag != null && (tag instanceof Integer)) {
            int actionId = ((Integer) tag).intValue();
            if (this.mListener != null) {
                this.mListener.onActionClick(actionId, this.mPView, this.mTarget);
            }
        }
    }

    /**
     * Key-down is passed on and the decision happens on key-up; back is consumed even when the
     * popup is already hidden.
     */
    public final boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowing()) {
                cancel();
            }
            return true;
        }
        return false;
    }

    /**
     * Action 1 is MotionEvent.ACTION_UP; a release outside the content's hit rectangle while
     * showing cancels the menu and consumes the event.
     */
    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == 1) {
            int x1 = (int) motionevent.getX();
            int y1 = (int) motionevent.getY();
            mContentView.getHitRect(this.mScrollRect);
            if (isShowing() && !this.mScrollRect.contains(x1, y1)) {
                cancel();
                return true;
            }
        }
        return false;
    }

    /**
     * A popup that is already showing is dismissed first, but that dismiss is posted 50 ms later,
     * so the window may still be up during the new layout.
     */
    public final void show() {
        if (isShowing()) {
            dismiss();
        }
        if (mContentView == null) {
            throw new IllegalStateException(
                    "setContentView was not called with a view to display.");
        }
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The content needs focus for onKey to receive the back key; focus is requested
        // immediately below and again 200 ms after this call.
        mContentView.postDelayed(new Runnable() {
            public final void run() {
                mContentView.requestFocus();
            }
        }, 200L);
        // Runs on every dismissal path, including outside touches handled by PopupWindow itself.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public final void onDismiss() {
                if (Utilities.IS_IOS_LAUNCHER && (mContext instanceof Launcher)) {
                    ((Launcher) mContext).mWorkspace.dismissQuickAction(QuickAction.this);
                }
            }
        });
        mContentView.setLayoutParams(
                new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT));
        mContentView.measure(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mContentView.setFocusableInTouchMode(true);
        mContentView.setFocusable(true);
        mContentView.requestFocus();
        // The measured size from the call above drives all placement below.
        int height =
                mContentView.getMeasuredHeight() + 0;
        int width = mContentView.getMeasuredWidth();
        // Example: with a 1080-pixel screen and a 300-pixel-wide menu, centre 100 gives -50, which
        // is clamped to 0 further down; centre 1000 overflows, since 1150 > 1080, and gives 780.
        int x = mAnchor.centerX();
        int anchorViewStartX = x - width / 2;
        if (width > mScreenWidth) {
            anchorViewStartX = 0;
        }
        if (x + width / 2 > mScreenWidth) {
            anchorViewStartX = mScreenWidth - width;
        }
        int anchorViewStartY;
        // An anchor taller than 80% of the screen gets the menu centred on it. Otherwise the menu
        // goes above when the space over the anchor exceeds its height; for example, height 200
        // with top 150 goes below the bottom.
        if ((float) mAnchor.height() / mScreenHeight > 0.8F) {
            anchorViewStartY = mAnchor.centerY() - height / 2;
            onTop = false;
        } else {
            if (mAnchor.top > height) {
                anchorViewStartY = mAnchor.top - height;
                onTop = true;
            } else {
                anchorViewStartY = mAnchor.bottom;
                onTop = false;
            }
        }
        if (anchorViewStartX < 0) {
            anchorViewStartX = 0;
        }
        // Hides the divider of the last added row, so the list does not end in a separator.
        if (mItemGroup.getChildCount() > 0) {
            View childAt = mItemGroup.getChildAt(mItemGroup.getChildCount() - 1)
                    .findViewById(R.id.deep_shortcut_divide);
            if (childAt != null) {
                childAt.setVisibility(View.GONE);
            }
        }
        if (onTop) {
            mPopupWindow.setAnimationStyle(R.style.QuickActionAboveAnimation);
        } else {
            mPopupWindow.setAnimationStyle(R.style.QuickActionBelowAnimation);
        }
        // Gravity 0 places the popup at these x/y values from the top-left, inside the window that
        // holds mPView.
        mPopupWindow.showAtLocation(mPView, 0, anchorViewStartX, anchorViewStartY);
    }

    /**
     * No-op when not showing. The blur view's drag reference is cleared at once, but the window
     * closes 50 ms later, so isShowing stays true until then.
     */
    public final void dismiss() {
        if (!isShowing()) {
            return;
        }
        if (mBlurView != null) {
            mBlurView.mDragViewWeak = null;
        }
        mContentView.postDelayed(new Runnable() {
            public final void run() {
                mPopupWindow.dismiss();
            }
        }, 50L);
    }

    /**
     * Kept for cancel, which removes the workspace blur only when this is set, and for dismiss,
     * which clears its drag reference.
     */
    public final void addBlurView(LauncherRootBlurView blurView) {
        this.mBlurView = blurView;
    }

    /**
     * Inflates a row without attaching it and tags its text view with actionId so that onClick can
     * recover it. An OutOfMemoryError during inflation skips the row and leaves isEmpty unchanged.
     */
    public final void addItem(int actionId, int iconRes, int textRes) {
        ViewGroup itemView;
        TextView textview;
        View divider;
        try {
            itemView = (ViewGroup) mInflater.inflate(R.layout.quickactionitem, mItemGroup, false);
            textview = (TextView) itemView.findViewById(R.id.deep_shortcut);
            textview.setTag(actionId);
            textview.setFocusable(true);
            divider = itemView.findViewById(R.id.deep_shortcut_divide);
        } catch (OutOfMemoryError e) {

            e.printStackTrace();
            return;
        }
        Context context = mContext;
        try {
            if (divider != null) {
                divider.setBackgroundColor(isDark
                        ? context.getResources().getColor(R.color.quick_action_item_divider_color_dark_ios)
                        : context.getResources().getColor(R.color.quick_action_item_divider_color_ios));
            }
            // The icon takes whatever filter is set now, so a later setColorFilter does not affect
            // rows already added.
            Drawable drawable = context.getResources().getDrawable(iconRes);
            if (mColorFilter != null) {
                drawable.setColorFilter(mColorFilter);
            } else {
                drawable.setColorFilter(null);
            }
            textview.setText(textRes);
            if (mTextSize > 0.0F) {
                textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            }
            // Id 103 is the uninstall row from createUninstallItem and always gets red text; in
            // dark mode other rows get white, and light mode keeps the layout colour.
            if (actionId == 103) {
                textview.setTextColor(Color.RED);
            } else if (isDark) {
                textview.setTextColor(Color.WHITE);
            }
            // The click target is the RelativeLayout parent when there is one, matching the lookup
            // in onClick.
            if (textview.getParent() != null && (textview.getParent() instanceof RelativeLayout)) {
                ((RelativeLayout) textview.getParent()).setOnClickListener(this);
            } else {
                textview.setOnClickListener(this);
            }
            itemView.findViewById(R.id.deep_shortcut_icon)
                    .setBackgroundDrawable(drawable);
            mItemGroup.addView(itemView);
            isEmpty = false;
        } catch (OutOfMemoryError e) {

            e.printStackTrace();
        }
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        mColorFilter = colorFilter;
    }

    /**
     * Under either flag the argument is ignored: dark mode uses white (-1), and otherwise opaque
     * black from MEASURED_STATE_MASK, with SRC_IN. Elsewhere -1 clears the filter, and any other
     * colour tints with SRC_ATOP.
     */
    public final void setColorFilter(int color) {
        if (Utilities.IS_OS14_LAUNCHER || Utilities.IS_IOS_LAUNCHER) {
            if (isDark) {
                color = -1;
            } else {
                color = ViewCompat.MEASURED_STATE_MASK;
            }
            mColorFilter = new PorterDuffColorFilter(color, Mode.SRC_IN);
            return;
        }
        if (color == -1) {
            mColorFilter = null;
        } else {
            mColorFilter = new PorterDuffColorFilter(color, Mode.SRC_ATOP);
        }
    }

    /**
     * Under either flag, the pill background is tinted with the themed colour, and its alpha is
     * forced to 255 unless keepAlpha is set. Otherwise only dark mode changes the background,
     * using a fixed colour.
     */
    public final void updateBackgroundColor(boolean keepAlpha) {
        if (Utilities.IS_OS14_LAUNCHER || Utilities.IS_IOS_LAUNCHER) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.item_bg_white_pill);
            Resources resources = mContext.getResources();
            int colorRes;
            int color;
            if (isDark) {
                colorRes = R.color.quick_action_bg_color_dark_ios;
            } else {
                colorRes = R.color.quick_action_bg_color_ios;
            }
            color = resources.getColor(colorRes);
            if (!keepAlpha) {
                color = ColorUtils.setAlphaComponent(color,
                        255);
            }
            drawable.setColorFilter(color, Mode.SRC_IN);
            mItemGroup.setBackgroundDrawable(drawable);
            return;
        }
        if (isDark) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.item_bg_white_pill);
            drawable.setColorFilter(-14540254, Mode.SRC_IN);
            mItemGroup.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Receives the row's action id, or 100 from cancel, together with the anchor view and target
     * given to the constructor.
     */
    public interface onActionListener {
        void onActionClick(int actionId, View v, Object tag);
    }

    /**
     * Result of the create...Item methods; id, iconRes and textRes match the arguments addItem
     * expects.
     */
    public static final class QuickActionItem {
        private int id;
        private int iconRes;
        private int textRes;


        QuickActionItem(int id, int iconRes, int textRes) {
            this.id = id;
            this.iconRes = iconRes;
            this.textRes = textRes;
        }

        public final int getIconRes() {
            return iconRes;
        }

        public final int getId() {
            return id;
        }

        public final int getTextRes() {
            return textRes;
        }
    }


}
