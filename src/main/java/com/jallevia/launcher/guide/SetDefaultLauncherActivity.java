/*
 * Shows the set-default-launcher prompt. The root view and the OK button each get a click
 * listener, and the ripple animation started in onCreate is released in onDestroy.
 */
package com.jallevia.launcher.guide;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.model.x.launcher.R;
import com.jallevia.launcher.RippleAnimView;

import adapter.StoreClickListener;

import listener.RootClickListener;

public class SetDefaultLauncherActivity extends Activity {
    public static final int DEFAULT_MODE = 0;
    private RippleAnimView rippleAnimView;
    private TextView goButton;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_default_launcher);
        findViewById(R.id.root_view).setOnClickListener(new RootClickListener(SetDefaultLauncherActivity.this, 1));
        goButton = findViewById(R.id.ok_button);
        rippleAnimView = findViewById(R.id.ripple_anim_view);
        goButton.setOnClickListener(new StoreClickListener(SetDefaultLauncherActivity.this, 4));
        // The animation starts only on API 19 or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rippleAnimView.startAnim();
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // destroy runs on every API level, even when startAnim was skipped.
        rippleAnimView.destroy();
    }
}
