/*
 * Receives callbacks from the running font scan and writes them into two text views of the scan
 * dialog. Each onScan shows the package being scanned and the running count of font packages
 * found. onFinish replaces the package line with the done text and shows the final count.
 */
package com.jallevia.launcher;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jallevia.launcher.data.UserFonts;
import com.model.x.launcher.R;

/**
 * Shows the font scan's progress in its dialog: the app looked at and how many carry fonts.
 */
final class FontScanProgressListener implements UserFonts.ScanListener {
    private final FontScanPrefClickListener outer;
    private final TextView packageText;
    private final TextView countText;
    private final AlertDialog dialog;

    FontScanProgressListener(FontScanPrefClickListener outer, TextView packageText, TextView countText, AlertDialog dialog) {
        this.outer = outer;
        this.packageText = packageText;
        this.countText = countText;
        this.dialog = dialog;
    }

    @Override
    public void onScan(String packageName, int fontPackages) {
        packageText.setText(packageName);
        // The count is passed as the format argument of pref_theme_scan_font_count.
        countText.setText(outer.launcherSetting.getString(R.string.pref_theme_scan_font_count, fontPackages));
    }

    @Override
    public void onFinish(int fontPackages) {
        // The count line keeps the same format, so the final number stays visible after the scan
        // ends.
        packageText.setText(R.string.pref_theme_scan_font_done);
        countText.setText(outer.launcherSetting.getString(R.string.pref_theme_scan_font_count, fontPackages));
    }
}
