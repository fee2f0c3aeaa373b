package com.jallevia.slidingmenu;

import android.app.Activity;

/**
 * Base of the activities that host the sidebar.
 */
public class BaseActivity extends Activity {

    /** Whether the sidebar is the screen shown. */
    public static boolean isSideBar;
}
