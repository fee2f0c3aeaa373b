package com.jallevia.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.model.x.launcher.R;

/**
 * The app's HOME activity: it shows the workspace that the launcher's parts are joined to.
 */
public class Launcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
    }
}
