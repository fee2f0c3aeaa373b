package com.jallevia.launcher;

import android.content.DialogInterface;

import com.jallevia.launcher.data.UserFonts;

/**
 * Stops the font scan when its dialog goes away.
 */
final class FontScanDismissListener implements DialogInterface.OnDismissListener {
    private final UserFonts fonts;

    FontScanDismissListener(UserFonts fonts) {
        this.fonts = fonts;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every way the dialog goes away, including after the cancel button.
        fonts.cancelScan();
    }
}
