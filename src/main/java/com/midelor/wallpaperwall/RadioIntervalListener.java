/*
 * Saves the auto-change interval picked in the radio group, then restarts the wallpaper preview
 * renderer so it uses the new setting. Stored values are milliseconds, the same values the preview
 * activity's onCreate maps back to radio buttons.
 */
package com.midelor.wallpaperwall;

import android.widget.RadioGroup;

import com.model.x.launcher.R;

import app.util.ColorLuminance;

final class RadioIntervalListener implements RadioGroup.OnCheckedChangeListener {
    final WallpaperWallPreviewActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Values: rb_click stores -1; 10 min = 10*60*1000 = 600000; 1 h = 3600000; 12 h =
        // 12*3600000 = 43200000. An unrecognised id saves nothing.
        long j = -1;
        WallpaperWallPreviewActivity wallpaperWallPreviewActivity = this.activity;
        if (i == R.id.rb_click) {
            ColorLuminance.saveInterval(wallpaperWallPreviewActivity, -1);
        } else if (i == R.id.rb_10_min) {
            j = 600000;
            ColorLuminance.saveInterval(wallpaperWallPreviewActivity, j);
        } else if (i == R.id.rb_1_hour) {
            j = 3600000;
            ColorLuminance.saveInterval(wallpaperWallPreviewActivity, j);
        } else if (i == R.id.rb_12_hour) {
            j = 43200000;
            ColorLuminance.saveInterval(wallpaperWallPreviewActivity, j);
        }
        // The restart runs on every change, including a change to an id that matched no branch.
        wallpaperWallPreviewActivity.binding.wallpaperPreview.getRenderer().restart();
    }

    RadioIntervalListener(WallpaperWallPreviewActivity wallpaperWallPreviewActivity) {
        this.activity = wallpaperWallPreviewActivity;
    }
}
