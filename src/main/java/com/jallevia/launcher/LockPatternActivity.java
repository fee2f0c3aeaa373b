/*
 * Collects a pattern as the sequence of tapped dot numbers. On Done, it either compares that
 * sequence with the stored pattern or runs a two-step entry that stores it through LauncherPrefs.
 * The mode is fixed once in onCreate; mPath and mFirst carry state between taps and Done presses.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;
import com.model.x.launcher.R;

import prefs.LauncherPrefs;

/**
 * The unlock pattern: a path over nine dots, tapped in order. In set mode it is drawn twice and
 * stored; in check mode the result is OK once the stored pattern is drawn (with none stored, it is
 * set first).
 */
public class LockPatternActivity extends Activity {
    public static final String EXTRA_SET = "set_pattern";

    private final StringBuilder mPath = new StringBuilder();
    private String mFirst;
    private boolean mSetting;
    private TextView mHint;

    /** Checks the unlock pattern (or sets one, where none is), returning OK to requestCode. */
    public static void check(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LockPatternActivity.class), requestCode);
    }

    /** Sets a new unlock pattern. */
    public static void set(Context context) {
        context.startActivity(new Intent(context, LockPatternActivity.class).putExtra(EXTRA_SET, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_activity);
        mHint = findViewById(R.id.pattern_hint);
        // A missing or empty stored pattern forces set mode, even when the screen was started by
        // check.
        mSetting = getIntent().getBooleanExtra(EXTRA_SET, false) || TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(this));
        mHint.setText(mSetting ? R.string.pattern_draw_new : R.string.pattern_draw);
        GridLayout dots = findViewById(R.id.pattern_dots);
        for (int i = 0; i < 9; i++) {
            // Dots are numbered 1 to 9 in child order; tapping the first, fifth and ninth children
            // gives "159".
            final int dot = i + 1;
            Button button = (Button) dots.getChildAt(i);
            button.setOnClickListener(v -> {
                mPath.append(dot);
                // Disabled after a tap, so each dot appears at most once in a path.
                v.setEnabled(false);
            });
        }
        findViewById(R.id.pattern_done).setOnClickListener(v -> onPatternDone());
    }

    private void onPatternDone() {
        String path = mPath.toString();
        // Path and dots are reset before the checks, so every attempt, right or wrong, starts from
        // an empty path.
        mPath.setLength(0);
        GridLayout dots = findViewById(R.id.pattern_dots);
        for (int i = 0; i < 9; i++) {
            dots.getChildAt(i).setEnabled(true);
        }
        // Fewer than four dots is rejected in both modes, and mFirst is left as it was.
        if (path.length() < 4) {
            mHint.setText(R.string.pattern_too_short);
        } else if (!mSetting) {
            if (path.equals(SettingData.getCommonChangeUnlockPattern(this))) {
                setResult(RESULT_OK);
                finish();
            } else {
                mHint.setText(R.string.pattern_wrong);
            }
        } else if (mFirst == null) {
            // The first drawing is held until a second, equal one confirms it.
            mFirst = path;
            mHint.setText(R.string.pattern_draw_again);
        } else if (mFirst.equals(path)) {
            LauncherPrefs.getInstance(this).putString(LauncherPrefs.getDefaultName(this), "pref_common_change_unlock_pattern", path);
            setResult(RESULT_OK);
            finish();
        } else {
            // A mismatch discards the first drawing, so entry starts over from the first draw.
            mFirst = null;
            mHint.setText(R.string.pattern_mismatch);
        }
    }
}
