/*
 * Runs off the UI thread to copy the images returned by the picker and collect the paths where
 * they were saved. It reads the URI list extra first, and falls back to the plain path list extra
 * only when the URI list fails the a0_2.e check. Each image goes through ColorLuminance.copyImage.
 * Once the items are handled, an ImageSelectDoneTask built from this task is posted to the UI
 * thread.
 */
package com.midelor.wallpaperwall;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.billingclient.api.a0_2;

import java.io.File;
import java.util.ArrayList;

import app.util.ColorLuminance;

final class ImageSelectResultTask implements Runnable {
    final WallpaperWallPreviewActivity activity;
    final Intent intent;
    /**
     * Saved paths, filled during run before the done task is posted, so the list is complete by
     * the time that task is handed over.
     */
    final ArrayList<String> added = new ArrayList<>();

    @Override
    public final void run() {
        ArrayList parcelableArrayListExtra = this.intent.getParcelableArrayListExtra("select_result_uri");
        if (a0_2.e(parcelableArrayListExtra)) {
            for (int i = 0; i < parcelableArrayListExtra.size(); i++) {
                Uri uri = (Uri) parcelableArrayListExtra.get(i);
                if (uri != null) {
                    String path = uri.getPath();
                    // Paths that already contain wallpaper_image_ are skipped. A null or empty
                    // path is not skipped, because the copy works from the URI rather than the
                    // path.
                    if (TextUtils.isEmpty(path) || !path.contains("wallpaper_image_")) {
                        String savedPath = ColorLuminance.copyImage(this.activity, uri);
                        // An empty result from copyImage counts as a failed copy and adds nothing.
                        if (!TextUtils.isEmpty(savedPath)) {
                            // Kept here; the done task adds them on the UI thread, where the
                            // adapter reads the list.
                            this.added.add(savedPath);
                        }
                    }
                }
            }
        } else {
            ArrayList<String> stringArrayListExtra = this.intent.getStringArrayListExtra("select_result");
            if (a0_2.e(stringArrayListExtra)) {
                for (int i = 0; i < stringArrayListExtra.size(); i++) {
                    String str = stringArrayListExtra.get(i);
                    // The same skip rule as the URI branch applies to plain path strings.
                    if (TextUtils.isEmpty(str) || !str.contains("wallpaper_image_")) {
                        // The string is wrapped as a file URI so that one copy routine serves both
                        // extras.
                        String savedPath = ColorLuminance.copyImage(this.activity, Uri.fromFile(new File(str)));
                        if (!TextUtils.isEmpty(savedPath)) {
                            this.added.add(savedPath);
                        }
                    }
                }
            }
        }
        this.activity.runOnUiThread(new ImageSelectDoneTask(this));
    }

    ImageSelectResultTask(WallpaperWallPreviewActivity wallpaperWallPreviewActivity, Intent data) {
        this.activity = wallpaperWallPreviewActivity;
        this.intent = data;
    }
}
