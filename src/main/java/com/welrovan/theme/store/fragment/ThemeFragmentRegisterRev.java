package com.welrovan.theme.store.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A theme was installed or removed: the theme tab reloads its feed.
 */
final class ThemeFragmentRegisterRev extends BroadcastReceiver {
    private final ThemeFragment fragment;

    ThemeFragmentRegisterRev(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reloads whether or not the tab shows, so themeFeedView must exist before this receiver
        // is registered.
        fragment.themeFeedView.loadData();
    }
}
