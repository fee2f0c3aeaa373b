/*
 * Runs the quick-setting guide. On creation it paints the window, puts a ThemeSelectFragment in
 * the content container and may show a permission dialog. A click on the theme_select_goto view
 * swaps in a ThemeIconShapeFragment that is given the theme chosen in the first fragment, so
 * themeSelectFragment must exist before any click arrives. A permission result with request code
 * 1009 makes the theme fragment refresh its preview. The drag, drag-layer, sliding-menu and
 * workspace hooks of ActivityContext return null here, and the activity finishes itself whenever
 * it stops.
 */
package com.jallevia.launcher.guide;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.model.x.launcher.R;
import com.jallevia.launcher.ActivityContext;
import com.jallevia.launcher.DeviceProfile;
import app.prime.DismissClickListener;
import com.jallevia.launcher.DragController;
import com.jallevia.launcher.DragLayer;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.LauncherDialogListener;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.Workspace;
import com.jallevia.slidingmenu.lib.SlidingMenu;

import common.ActivityRef;

import helper.FeatureFlags;
import helper.LauncherPermissionChecker;

public class QuickSettingActivity extends AppCompatActivity implements View.OnClickListener, ActivityContext {

    public static final int DEFAULT_MODE = 0;
    /**
     * Kept so the shape step can read the chosen theme and permission results can refresh its
     * preview; it is null only before onCreate assigns it.
     */
    private ThemeSelectFragment themeSelectFragment;
    private LinearLayout rootView;
    private FragmentManager fragmentManager;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_setting_act);

        Window window = getWindow();
        rootView = findViewById(R.id.root_view);
        // The fixed colour goes on the decor view and the root layout is made transparent, so the
        // decor colour is what shows behind the content.
        window.getDecorView().setBackgroundColor(0xffebf1fd);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        themeSelectFragment = new ThemeSelectFragment();
        // replace removes any fragment the container already holds, so only the theme step is
        // shown at start.
        transaction.replace(R.id.quick_setting_content, themeSelectFragment);
        transaction.commit();
        FeatureFlags.prepareWindow(getWindow());
        FeatureFlags.styleWindow(getWindow());
        // The dialog is shown only when IS_XDROID_LAUNCHER is set and the permission check fails;
        // the positive button hands off to LauncherDialogListener and the negative button uses
        // DismissClickListener.
        if (Utilities.IS_XDROID_LAUNCHER && !LauncherPermissionChecker.hasPermission(this)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_DayNight_Dialog_Alert);
            builder.setMessage(R.string.wallpaper_request_permission)
                    .setPositiveButton(R.string.allow, new LauncherDialogListener(QuickSettingActivity.this, 3)).setNegativeButton(R.string.later, new DismissClickListener(1));
            Drawable background = builder.getBackground();
            // Corner size is applied only when the builder's background is a
            // MaterialShapeDrawable; any other drawable keeps its own corners.
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setCornerSize(getResources().getDimension(R.dimen.preview_corner));
            }
            builder.show();
        }
    }

    @Override
    public final DeviceProfile getDeviceProfile() {
        // The profile comes from the shared launcher state; the activity holds no copy of its own.
        return LauncherAppState.getInstance(this).getDynamicGrid().getDeviceProfile();
    }

    @Override
    public final DragController getDragController() {
        return null;
    }

    @Override
    public final DragLayer getDragLayer() {
        return null;
    }

    @Override
    public final SlidingMenu getSlidingMenu() {
        return null;
    }

    @Override
    public final Workspace getWorkspace() {
        return null;
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Resets the static ActivityRef.current to null when this activity is destroyed.
        ActivityRef.current = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1009 triggers a preview refresh, and only after the theme fragment has
        // been created.
        if (requestCode == 1009 && this.themeSelectFragment != null) {
            this.themeSelectFragment.updateThemePreview();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.theme_select_goto) {
            // setThemeInfo runs before commit because the shape fragment reads the theme only
            // while it builds its view.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ThemeIconShapeFragment fragment = new ThemeIconShapeFragment();
            fragment.setThemeInfo(themeSelectFragment.getThemeSelected());
            transaction.replace(R.id.quick_setting_content, fragment);
            transaction.commit();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // The activity finishes whenever it stops, so leaving the guide closes it instead of
        // leaving it in the back stack.
        finish();
    }
}
