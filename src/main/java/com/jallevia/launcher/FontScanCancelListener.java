/*
 * Cancels the running font scan of the given UserFonts when a dialog button is clicked. Every
 * button has this effect, whichever is pressed.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

import com.jallevia.launcher.data.UserFonts;

/**
 * Stops the font scan when its dialog is cancelled.
 */
final class FontScanCancelListener implements DialogInterface.OnClickListener {
    private final UserFonts fonts;
    private final int mode;

    FontScanCancelListener(UserFonts fonts, int mode) {
        this.fonts = fonts;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fonts.cancelScan();
    }
}
