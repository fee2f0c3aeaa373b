/*
 * Shows the wallpaper wall intro screen with translucent system bars, and a start button that
 * opens the preview screen.
 */
package com.midelor.wallpaperwall;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.model.x.launcher.R;

import helper.FeatureFlags;

public class WallpaperWallGuideActivity extends AppCompatActivity {
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wallpaper_wall_guide_layout);
        FeatureFlags.setTranslucentStatusBar(getWindow());
        FeatureFlags.setTranslucentNavigationBar(getWindow());
        View startButton = findViewById(R.id.wallpaper_wall_start);
        // The click listener is attached only when the layout actually contains the start view.
        if (startButton != null) {
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(WallpaperWallGuideActivity.this, WallpaperWallPreviewActivity.class));
                    // The preview is started as a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Any exception from starting the preview is swallowed, so a failed launch
                        // does not crash the guide.
                        WallpaperWallGuideActivity.this.startActivity(intent);
                    } catch (Exception unused) {
                    }
                    // The guide finishes even when the launch failed, so it always closes after a
                    // tap and is not left on the back stack.
                    WallpaperWallGuideActivity.this.finish();
                }
            });
        }
    }
}
