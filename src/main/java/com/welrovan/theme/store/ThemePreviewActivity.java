package com.welrovan.theme.store;

import android.app.Activity;

/**
 * The theme preview screen; it lists a theme's apps through launcher.apps.AppListProvider.
 */
public class ThemePreviewActivity extends Activity {
}
