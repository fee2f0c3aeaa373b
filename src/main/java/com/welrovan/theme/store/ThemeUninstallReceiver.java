package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Mine tab's receiver: "uninstall_theme" removes the theme that the detail screen asked to
 * delete; an applied theme becomes the one marked applied.
 */
final class ThemeUninstallReceiver extends BroadcastReceiver {
    private final MineThemeTabView view;

    ThemeUninstallReceiver(MineThemeTabView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("uninstall_theme".equals(intent.getAction())) {
            // The position defaults to 0 when the sender omits it.
            MineThemeTabView.uninstallTheme(view, intent.getStringExtra("uninstall_pkg"), intent.getIntExtra("uninstall_position", 0));
        } else {
            // Any other action is taken as an apply broadcast. Its package becomes the applied one
            // and the list is redrawn.
            view.setAppliedPackage(intent.getStringExtra("EXTRA_THEME_PKG"));
            view.refresh();
        }
    }
}
