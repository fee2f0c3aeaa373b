/*
 * Shows a font-scan dialog and starts UserFonts scanning for available packages.
 * FontScanProgressListener receives the package label, the count label and the dialog so it can
 * update them as the scan runs. Cancel goes to FontScanCancelListener and dismissal goes to
 * FontScanDismissListener, and both share the same UserFonts instance.
 */
package com.jallevia.launcher;

import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.x.launcher.R;
import com.jallevia.launcher.data.UserFonts;

    final class FontScanPrefClickListener
            implements android.preference.Preference.OnPreferenceClickListener {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // The catch covers both building the dialog and starting the scan. If the scan call
            // throws after show(), the dialog remains open.
            try {
                showThemeScanFontDialog();
            } catch (Exception e) {
                // a failing scan dialog is ignored
            }
            return false;
        }

        FontScanPrefClickListener(final LauncherSetting launcherSetting) {
            this.launcherSetting = launcherSetting;
        }

        private void showThemeScanFontDialog() {
            View view = launcherSetting.getLayoutInflater().inflate(R.layout.theme_scan_font_dialog, null);
            TextView packageText = (TextView) view.findViewById(R.id.theme_scan_font_pakge);
            TextView countText = (TextView) view.findViewById(R.id.theme_scan_font_count);
            // The count label starts from the formatted string with 0 before any progress arrives.
            countText.setText(launcherSetting.getString(R.string.pref_theme_scan_font_count, 0));
            UserFonts fonts = UserFonts.GetInstance();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherSetting);
            builder.setTitle(R.string.pref_theme_scan_font_title).setView(view)
                    .setNegativeButton(R.string.cancel, new FontScanCancelListener(fonts, 0)).setOnDismissListener(new FontScanDismissListener(fonts));
            // show() runs before ScanAvailablePkg so that the progress listener already holds a
            // live dialog when the scan begins.
            AlertDialog dialog = builder.show();
            fonts.ScanAvailablePkg(launcherSetting, new FontScanProgressListener(this, packageText, countText, dialog));
        }

        final LauncherSetting launcherSetting;

    }
