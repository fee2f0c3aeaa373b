package com.welrovan.theme.store;

import android.content.Context;

import com.android.billingclient.api.x_2;

/**
 * Counts the store's events (theme opened, applied, removed) for the app's statistics.
 */
final class MobclickThemeReceiver {
    static void onEvent(Context context, String event) {
        x_2.l(context, event);
    }

    static void sendEvent(Context context, String event) {
        // The name is prefixed, so "applied" is counted as "theme_applied".
        onEvent(context, "theme_" + event);
    }
}
