package com.jallevia.launcher;

import android.app.Activity;

/**
 * The iOS flavour's first-run guide; this flavour starts QuickSettingActivity instead.
 */
public class IOSGuideActivity extends Activity {
}
