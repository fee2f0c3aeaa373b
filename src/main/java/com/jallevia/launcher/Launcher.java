package com.jallevia.launcher;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.model.x.launcher.R;

import app.dispatch.Constants;
import app.dispatch.DispatchRunnable;
import app.prime.PrimeHelper;
import tasks.TaskExecutor;

/**
 * The app's HOME activity: it shows the workspace that the launcher's parts are joined to.
 */
public class Launcher extends Activity {

    /** What the launcher shows. */
    public enum State { NONE, WORKSPACE }

    /** The blurred wallpaper drawn below the icons, once made. */
    public static BitmapDrawable sBackgroundIconBelow;

    private final LauncherModel mModel = new LauncherModel();

    public LauncherModel getModel() {
        return mModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        Constants.incrementLaunchCount(this);
        TaskExecutor.execute(new DispatchRunnable(getApplicationContext(), 0));
        mModel.loadAllApps(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrimeHelper.checkRateTimeout(this);
    }
}
